// Stand-in for Material 3's IconButton: an android Button, enabled as given, labelled with the texts of its
// content; it keeps its icon (the icon's shape beside the text, the icon's vector name as the button's content
// description).
package androidx.compose.material3;

import androidx.compose.ui.Modifier;

public final class IconButtonKt {
    private IconButtonKt() {
    }

    public static void IconButton(Modifier modifier, boolean enabled, Object colors, Object interaction, Object content, androidx.compose.runtime.ComposerImpl composer, int changed) {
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
