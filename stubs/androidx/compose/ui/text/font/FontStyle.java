// Stand-in for Compose UI text's FontStyle; compile-only (TextStyleMerger).
package androidx.compose.ui.text.font;

public final class FontStyle {
    public final int value;

    public FontStyle(int value) {
        this.value = value;
    }
}
