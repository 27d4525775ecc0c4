// Stand-in for Material 3's Button and TextButton: each becomes an android Button calling onClick, enabled as
// given (true where the default mask leaves it out), labelled with the texts of its content.
package androidx.compose.material3;

import androidx.compose.ui.Modifier;

public final class ButtonKt {
    private ButtonKt() {
    }

    public static void Button(Object onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object padding, Object interaction, Object content, androidx.compose.runtime.ComposerImpl composer, int changed, int defaults) {
        Leaves.button(composer, onClick, modifier, (defaults & 4) != 0 || enabled, content);
    }

    public static void TextButton(Object onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object padding, Object interaction, Object content, androidx.compose.runtime.ComposerImpl composer, int changed, int defaults) {
        Leaves.button(composer, onClick, modifier, (defaults & 4) != 0 || enabled, content);
    }
}
