// Stand-in for Material 3's buttons (androidx.compose.material3.ButtonKt): a Button, i TextButton, b clickable Card, e IconButton.
// Each becomes an android Button calling onClick, enabled as given (true where the default mask
// leaves it out), labelled with the texts of its content; an icon button keeps its icon (the icon's shape
// beside the text, the icon's vector name as the button's content description).
package androidx.compose.material3;

import androidx.compose.material3.Leaves;

public final class ButtonKt {
    private ButtonKt() {
    }

    public static void a(Object onClick, v0.l_2 modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object padding, Object interaction, Object content, androidx.compose.runtime.ComposerImpl composer, int changed, int defaults) {
        Leaves.button(composer, onClick, modifier, (defaults & 4) != 0 || enabled, content);
    }

    public static void i(Object onClick, v0.l_2 modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object padding, Object interaction, Object content, androidx.compose.runtime.ComposerImpl composer, int changed, int defaults) {
        Leaves.button(composer, onClick, modifier, (defaults & 4) != 0 || enabled, content);
    }

    public static void b(Object onClick, v0.l_2 modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object interaction, Object content, androidx.compose.runtime.ComposerImpl composer, int changed) {
        Leaves.button(composer, onClick, modifier, true, content);
    }

    public static void e(v0.l_2 modifier, boolean enabled, Object colors, Object interaction, Object content, androidx.compose.runtime.ComposerImpl composer, int changed) {
        java.util.List<android.view.View> views = Leaves.capture(composer, content);
        android.widget.Button button = new android.widget.Button(composer.getContext());
        button.setText(Leaves.text(views));
        for (android.view.View view : views) {
            if (view instanceof android.widget.ImageView) {
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(((android.widget.ImageView) view).getDrawable(), null, null, null);
                button.setContentDescription(view.getContentDescription());
            }
        }
        button.setEnabled(enabled);
        androidx.compose.runtime.ComposerImpl.applyModifier(button, modifier);
        composer.emit(button);
    }
}
