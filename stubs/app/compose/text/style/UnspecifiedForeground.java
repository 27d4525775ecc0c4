// Stand-in for Compose text's unspecified foreground style (app.compose.text.style.UnspecifiedForeground); compile-only (TextStyleMerger).
package app.compose.text.style;

public final class UnspecifiedForeground {
    public static final UnspecifiedForeground INSTANCE = new UnspecifiedForeground();
}
