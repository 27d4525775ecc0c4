// Stand-in for Compose text's TextDecoration (app.compose.text.style.TextDecoration); compile-only (TextStyleMerger).
package app.compose.text.style;

public final class TextDecoration {
    public static final TextDecoration NONE = new TextDecoration();
}
