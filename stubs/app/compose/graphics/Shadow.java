// Stand-in for Compose graphics' Shadow (app.compose.graphics.Shadow); compile-only (TextStyleMerger).
package app.compose.graphics;

public final class Shadow {
    public static final Shadow NONE = new Shadow();
}
