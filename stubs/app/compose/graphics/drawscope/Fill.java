// Stand-in for Compose graphics' Fill draw style (app.compose.graphics.drawscope.Fill); compile-only (TextStyleMerger).
package app.compose.graphics.drawscope;

public final class Fill {
    public static final Fill INSTANCE = new Fill();
}
