// Stand-in for Compose text's SpanStyle defaults (app.compose.text.SpanStyleDefaults); compile-only (TextStyleMerger).
package app.compose.text;

public final class SpanStyleDefaults {
    public static final int marker = 0;
    public static final long color = app.compose.graphics.Color.UNSPECIFIED;
    public static final long fontSize = 0L;
    public static final long letterSpacing = 0L;
    public static final long backgroundColor = app.compose.graphics.Color.UNSPECIFIED;
}
