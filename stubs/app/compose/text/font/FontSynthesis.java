// Stand-in for Compose text's FontSynthesis (app.compose.text.font.FontSynthesis); compile-only (TextStyleMerger).
package app.compose.text.font;

public final class FontSynthesis {
    public final int value;

    public FontSynthesis(int value) {
        this.value = value;
    }
}
