/*
 * Resolves a TextStyle into a fully specified one: each span and paragraph attribute keeps its own
 * value when set and otherwise takes a fixed default. The span part is rebuilt field by field,
 * then the paragraph part. In the paragraph part, text direction is the only value that depends on
 * the LayoutDirection argument. The two parts are combined with the original platform style into a
 * new TextStyle, and the input is only read.
 */
package app.compose.util;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.ParagraphStyleKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.ColorStyle;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.text.style.TextForegroundStyle.Unspecified;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;

public abstract class TextStyleMerger {

    /**
     * Returns a copy of the style with unspecified attributes replaced by defaults; an unspecified
     * or content-based text direction is resolved from the layout direction.
     */
    public static final TextStyle mergeTextStyle(TextStyle self, LayoutDirection direction) {
        Object defaultStyle = TextStyle.Default;
        // When null, font style and font synthesis fall back to values 0 and 1 and baseline shift
        // to 0.0f; platformStyle is copied as is, with no default.
        SpanStyle span = self.spanStyle;
        int spanMarker = SpanStyleKt.marker;
        // Each span attribute keeps its own value when set and otherwise takes a default. The
        // foreground becomes a ColorStyle only when the default color is specified, else it
        // stays unspecified. Packed sizes for which isUnspecified holds count as unset. The locale
        // list default is read from the provider at call time.
        SpanStyle mergedSpanStyle = new SpanStyle(
                !span.textForegroundStyle.equals(Unspecified.INSTANCE) ? span.textForegroundStyle
                        : (SpanStyleKt.DefaultColor != Color.Companion.Unspecified) ? new ColorStyle(SpanStyleKt.DefaultColor)
                        : Unspecified.INSTANCE,
                !TextUnitKt.isUnspecified(span.fontSize) ? span.fontSize
                        : SpanStyleKt.DefaultFontSize,
                span.fontWeight != null ? span.fontWeight : FontWeight.Companion.Normal,
                new FontStyle(span.fontStyle != null ? span.fontStyle.value : 0),
                new FontSynthesis(span.fontSynthesis != null ? span.fontSynthesis.value : 1),
                span.fontFamily != null ? span.fontFamily : FontFamily.Companion.Default,
                span.fontFeatureSettings != null ? span.fontFeatureSettings : "",
                !TextUnitKt.isUnspecified(span.letterSpacing) ? span.letterSpacing
                        : SpanStyleKt.DefaultLetterSpacing,
                new BaselineShift(span.baselineShift != null ? span.baselineShift.value : 0.0f),
                span.textGeometricTransform != null ? span.textGeometricTransform : TextGeometricTransform.Companion.None,
                span.localeList != null ? span.localeList : LocaleList.Companion.getCurrent(),
                span.background != Color.Companion.Unspecified ? span.background
                        : SpanStyleKt.DefaultBackgroundColor,
                span.textDecoration != null ? span.textDecoration : TextDecoration.Companion.None,
                span.shadow != null ? span.shadow : Shadow.Companion.None,
                span.platformStyle,
                span.drawStyle != null ? span.drawStyle : Fill.INSTANCE);

        int paragraphMarker = ParagraphStyleKt.marker;
        // Paragraph fields use Integer.MIN_VALUE as the unset marker for align, direction and
        // hyphens, and 0 for line break.
        ParagraphStyle paragraph = self.paragraphStyle;
        // Example: an unset align (Integer.MIN_VALUE) becomes 5, while any explicitly set value
        // passes through.
        int mergedTextAlign = TextAlign.matches(paragraph.textAlign, Integer.MIN_VALUE) ? 5 : paragraph.textAlign;
        int mergedTextDirection;
        // Both this direction and an unset one are resolved from the layout direction. A
        // LayoutDirection whose ordinal is neither 0 nor 1 throws NoWhenBranchMatchedException.
        if (TextDirection.matches(paragraph.textDirection, 3)) {
            // Direction value 3 maps to 4 for LayoutDirection ordinal 0 and to 5 for ordinal 1.
            int ordinal = direction.ordinal();
            if (ordinal == 0) {
                mergedTextDirection = 4;
            } else if (ordinal == 1) {
                mergedTextDirection = 5;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else if (TextDirection.matches(paragraph.textDirection, Integer.MIN_VALUE)) {
            // An unset direction maps instead to 1 for ordinal 0 and 2 for ordinal 1, so the two
            // cases give different results for the same layout direction.
            int ordinal = direction.ordinal();
            if (ordinal == 0) {
                mergedTextDirection = 1;
            } else if (ordinal == 1) {
                mergedTextDirection = 2;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            // Any other explicit direction is kept even if it disagrees with the layout direction.
            mergedTextDirection = paragraph.textDirection;
        }

        // Line height, indent, line break, hyphens and text motion get defaults when unset;
        // lineHeightStyle and platformStyle pass through as they are, null included.
        ParagraphStyle mergedParagraph = new ParagraphStyle(
                mergedTextAlign,
                mergedTextDirection,
                !TextUnitKt.isUnspecified(paragraph.lineHeight) ? paragraph.lineHeight
                        : ParagraphStyleKt.DefaultLineHeight,
                paragraph.textIndent != null ? paragraph.textIndent : TextIndent.Companion.None,
                paragraph.platformStyle,
                paragraph.lineHeightStyle,
                (paragraph.lineBreak == 0) ? LineBreak.Companion.Simple : paragraph.lineBreak,
                Hyphens.matches(paragraph.hyphens, Integer.MIN_VALUE) ? 1
                        : paragraph.hyphens,
                paragraph.textMotion != null ? paragraph.textMotion : TextMotion.Companion.Static);

        // The top-level platformStyle is reused as is, not rebuilt from the merged parts.
        return new TextStyle(mergedSpanStyle, mergedParagraph, self.platformStyle);
    }
}
