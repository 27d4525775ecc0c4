// Stand-in for Compose text's TextMotion (app.compose.text.style.TextMotion); compile-only (TextStyleMerger).
package app.compose.text.style;

public final class TextMotion {
    public static final TextMotion DEFAULT = new TextMotion();
}
