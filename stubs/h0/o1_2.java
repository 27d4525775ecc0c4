// Stand-in for Material 3's Text (h0.o1_2.b): a TextView with the text (and its colour when given); the modifier's test tag as view tag.
package h0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;

public final class o1_2 {
    private o1_2() {
    }

    public static void b(String text, Modifier modifier, long color, long fontSize, Object fontStyle, Object fontWeight, Object fontFamily, long letterSpacing, Object decoration, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout, androidx.compose.ui.text.TextStyle style, androidx.compose.runtime.ComposerImpl composer, int changed, int changed1, int defaults) {
        android.widget.TextView view = new android.widget.TextView(composer.getContext());
        view.setText(text);
        if ((defaults & 4) == 0 && color != 0L) {
            view.setTextColor(ColorKt.toArgb(color));
        }
        androidx.compose.runtime.ComposerImpl.applyModifier(view, modifier);
        composer.emit(view);
    }
}
