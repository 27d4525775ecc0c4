// Stand-in for Compose text's TextIndent (app.compose.text.style.TextIndent); compile-only (TextStyleMerger).
package app.compose.text.style;

public final class TextIndent {
    public static final TextIndent NONE = new TextIndent();
}
