// Stand-in for Material 3's Text: a TextView with the text (and its colour when given); the modifier's test tag
// as view tag.
package androidx.compose.material3;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;

public final class TextKt {
    private TextKt() {
    }

    public static void Text(String text, Modifier modifier, long color, long fontSize, Object fontStyle, Object fontWeight, Object fontFamily, long letterSpacing, Object decoration, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout, TextStyle style, androidx.compose.runtime.ComposerImpl composer, int changed, int changed1, int defaults) {
        android.widget.TextView view = new android.widget.TextView(composer.getContext());
        view.setText(text);
        if ((defaults & 4) == 0 && color != 0L) {
            view.setTextColor(ColorKt.toArgb(color));
        }
        androidx.compose.runtime.ComposerImpl.applyModifier(view, modifier);
        composer.emit(view);
    }
}
