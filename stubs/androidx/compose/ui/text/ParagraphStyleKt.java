// Stand-in for Compose UI text's ParagraphStyle defaults (ParagraphStyleKt); compile-only (TextStyleMerger).
package androidx.compose.ui.text;

public final class ParagraphStyleKt {
    public static final int marker = 0;
    public static final long DefaultLineHeight = 0L;
}
