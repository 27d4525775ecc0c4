// Stand-in for Compose UI text's FontSynthesis; compile-only (TextStyleMerger).
package androidx.compose.ui.text.font;

public final class FontSynthesis {
    public final int value;

    public FontSynthesis(int value) {
        this.value = value;
    }
}
