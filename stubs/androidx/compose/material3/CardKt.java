// Stand-in for Material 3's clickable Card: an android Button calling onClick, labelled with the texts of its
// content.
package androidx.compose.material3;

import androidx.compose.ui.Modifier;

public final class CardKt {
    private CardKt() {
    }

    public static void Card(Object onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object interaction, Object content, androidx.compose.runtime.ComposerImpl composer, int changed) {
        Leaves.button(composer, onClick, modifier, true, content);
    }
}
