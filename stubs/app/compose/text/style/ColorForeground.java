// Stand-in for Compose text's color foreground style (app.compose.text.style.ColorForeground); compile-only (TextStyleMerger).
package app.compose.text.style;

public final class ColorForeground {
    public final long value;

    public ColorForeground(long value) {
        this.value = value;
    }
}
