// Stand-in for Compose UI text's SpanStyle defaults (SpanStyleKt); compile-only (TextStyleMerger).
package androidx.compose.ui.text;

import androidx.compose.ui.graphics.Color;

public final class SpanStyleKt {
    public static final int marker = 0;
    public static final long DefaultColor = Color.Companion.Unspecified;
    public static final long DefaultFontSize = 0L;
    public static final long DefaultLetterSpacing = 0L;
    public static final long DefaultBackgroundColor = Color.Companion.Unspecified;
}
