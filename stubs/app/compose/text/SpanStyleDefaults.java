// Stand-in for Compose text's SpanStyle defaults (app.compose.text.SpanStyleDefaults); compile-only (TextStyleMerger).
package app.compose.text;

public final class SpanStyleDefaults {
    public static final int marker = 0;
    public static final long color = androidx.compose.ui.graphics.Color.Companion.Unspecified;
    public static final long fontSize = 0L;
    public static final long letterSpacing = 0L;
    public static final long backgroundColor = androidx.compose.ui.graphics.Color.Companion.Unspecified;
}
