// Stand-in for Compose UI graphics' Fill draw style; compile-only (TextStyleMerger).
package androidx.compose.ui.graphics.drawscope;

public final class Fill {
    public static final Fill INSTANCE = new Fill();
}
