// Stand-in for Compose graphics' Color.Unspecified (app.compose.graphics.Color); compile-only (TextStyleMerger).
package app.compose.graphics;

public final class Color {
    public static final long UNSPECIFIED = 16L;
}
