package app.compose.util;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.Fill;
import app.compose.text.ParagraphStyle;
import app.compose.text.ParagraphStyleDefaults;
import app.compose.text.SpanStyle;
import app.compose.text.SpanStyleDefaults;
import app.compose.text.TextStyle;
import app.compose.text.font.FontFamily;
import app.compose.text.font.FontStyle;
import app.compose.text.font.FontSynthesis;
import app.compose.text.font.FontWeight;
import app.compose.text.intl.LocaleListProvider;
import app.compose.text.style.BaselineShift;
import app.compose.text.style.ColorForeground;
import app.compose.text.style.Hyphens;
import app.compose.text.style.LineBreak;
import app.compose.text.style.TextAlign;
import app.compose.text.style.TextDecoration;
import app.compose.text.style.TextDirection;
import app.compose.text.style.TextGeometricTransform;
import app.compose.text.style.TextIndent;
import app.compose.text.style.TextMotion;
import app.compose.text.style.UnspecifiedForeground;
import app.compose.unit.LayoutDirection;
import kotlin.NoWhenBranchMatchedException;

/**
 * Resolves text styles against span and paragraph defaults.
 */
public abstract class TextStyleMerger {

    /**
     * Returns a copy of the style with unspecified attributes replaced by defaults; an unspecified
     * or content-based text direction is resolved from the layout direction.
     */
    public static final TextStyle mergeTextStyle(TextStyle self, LayoutDirection direction) {
        Object defaultStyle = TextStyle.Default;
        SpanStyle span = self.spanStyle;
        int spanMarker = SpanStyleDefaults.marker;
        // Each span attribute keeps its own value when set and otherwise takes a default. The
        // foreground becomes a ColorForeground only when the default color is specified, else it
        // stays unspecified. Packed sizes for which hasNoHighBits holds count as unset. The locale
        // list default is read from the provider at call time.
        SpanStyle mergedSpanStyle = new SpanStyle(
                !span.textForegroundStyle.equals(UnspecifiedForeground.INSTANCE) ? span.textForegroundStyle
                        : (SpanStyleDefaults.color != Color.Companion.Unspecified) ? new ColorForeground(SpanStyleDefaults.color)
                        : UnspecifiedForeground.INSTANCE,
                !PackedFloatUtils.hasNoHighBits(span.fontSize) ? span.fontSize
                        : SpanStyleDefaults.fontSize,
                span.fontWeight != null ? span.fontWeight : FontWeight.DEFAULT,
                new FontStyle(span.fontStyle != null ? span.fontStyle.value : 0),
                new FontSynthesis(span.fontSynthesis != null ? span.fontSynthesis.value : 1),
                span.fontFamily != null ? span.fontFamily : FontFamily.DEFAULT,
                span.fontFeatureSettings != null ? span.fontFeatureSettings : "",
                !PackedFloatUtils.hasNoHighBits(span.letterSpacing) ? span.letterSpacing
                        : SpanStyleDefaults.letterSpacing,
                new BaselineShift(span.baselineShift != null ? span.baselineShift.value : 0.0f),
                span.textGeometricTransform != null ? span.textGeometricTransform : TextGeometricTransform.NONE,
                span.localeList != null ? span.localeList : LocaleListProvider.INSTANCE.current(),
                span.background != Color.Companion.Unspecified ? span.background
                        : SpanStyleDefaults.backgroundColor,
                span.textDecoration != null ? span.textDecoration : TextDecoration.NONE,
                span.shadow != null ? span.shadow : Shadow.Companion.None,
                span.platformStyle,
                span.drawStyle != null ? span.drawStyle : Fill.INSTANCE);

        int paragraphMarker = ParagraphStyleDefaults.marker;
        ParagraphStyle paragraph = self.paragraphStyle;
        // Integer.MIN_VALUE marks an unset value here and in the direction and hyphens checks;
        // such values are swapped for a fixed one.
        int mergedTextAlign = TextAlign.matches(paragraph.textAlign, Integer.MIN_VALUE) ? 5 : paragraph.textAlign;
        int mergedTextDirection;
        // Both this direction and an unset one are resolved from the layout direction. A
        // LayoutDirection whose ordinal is neither 0 nor 1 throws NoWhenBranchMatchedException.
        if (TextDirection.matches(paragraph.textDirection, 3)) {
            int ordinal = direction.ordinal();
            if (ordinal == 0) {
                mergedTextDirection = 4;
            } else if (ordinal == 1) {
                mergedTextDirection = 5;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else if (TextDirection.matches(paragraph.textDirection, Integer.MIN_VALUE)) {
            int ordinal = direction.ordinal();
            if (ordinal == 0) {
                mergedTextDirection = 1;
            } else if (ordinal == 1) {
                mergedTextDirection = 2;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            // Any other direction passes through unchanged.
            mergedTextDirection = paragraph.textDirection;
        }

        ParagraphStyle mergedParagraph = new ParagraphStyle(
                mergedTextAlign,
                mergedTextDirection,
                !PackedFloatUtils.hasNoHighBits(paragraph.lineHeight) ? paragraph.lineHeight
                        : ParagraphStyleDefaults.lineHeight,
                paragraph.textIndent != null ? paragraph.textIndent : TextIndent.NONE,
                paragraph.platformStyle,
                paragraph.lineHeightStyle,
                (paragraph.lineBreak == 0) ? LineBreak.DEFAULT : paragraph.lineBreak,
                Hyphens.matches(paragraph.hyphens, Integer.MIN_VALUE) ? 1
                        : paragraph.hyphens,
                paragraph.textMotion != null ? paragraph.textMotion : TextMotion.DEFAULT);

        // Platform styles, here and in the span and paragraph, are carried over as they are.
        return new TextStyle(mergedSpanStyle, mergedParagraph, self.platformStyle);
    }
}
