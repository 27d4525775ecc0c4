// Stand-in for Compose UI text's ColorStyle, the foreground style of one color; compile-only (TextStyleMerger).
package androidx.compose.ui.text.style;

public final class ColorStyle implements TextForegroundStyle {
    public final long value;

    public ColorStyle(long value) {
        this.value = value;
    }
}
