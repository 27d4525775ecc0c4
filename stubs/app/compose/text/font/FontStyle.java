// Stand-in for Compose text's FontStyle (app.compose.text.font.FontStyle); compile-only (TextStyleMerger).
package app.compose.text.font;

public final class FontStyle {
    public final int value;

    public FontStyle(int value) {
        this.value = value;
    }
}
