// Stand-in for Compose text's TextStyle (app.compose.text.TextStyle); compile-only (TextStyleMerger).
package app.compose.text;

public final class TextStyle {
    public static final Object Default = null;
    public final SpanStyle spanStyle;
    public final ParagraphStyle paragraphStyle;
    public final Object platformStyle;

    public TextStyle(SpanStyle spanStyle, ParagraphStyle paragraphStyle, Object platformStyle) {
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
        this.platformStyle = platformStyle;
    }
}
