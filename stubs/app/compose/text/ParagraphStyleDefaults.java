// Stand-in for Compose text's ParagraphStyle defaults (app.compose.text.ParagraphStyleDefaults); compile-only (TextStyleMerger).
package app.compose.text;

public final class ParagraphStyleDefaults {
    public static final int marker = 0;
    public static final long lineHeight = 0L;
}
