// Stand-in for Compose UI text's TextStyle: no styling is applied here (TextStyleMerger reads its parts).
package androidx.compose.ui.text;

public final class TextStyle {
    public static final Object Default = null;
    public final SpanStyle spanStyle;
    public final ParagraphStyle paragraphStyle;
    public final Object platformStyle;

    public TextStyle() {
        this(null, null, null);
    }

    public TextStyle(SpanStyle spanStyle, ParagraphStyle paragraphStyle, Object platformStyle) {
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
        this.platformStyle = platformStyle;
    }
}
