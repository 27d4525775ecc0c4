// Stand-in for Material 3's AlertDialog: its title, text, confirm and dismiss contents in the tree.
package androidx.compose.material3;

import androidx.compose.ui.Modifier;

public final class AndroidAlertDialog_androidKt {
    private AndroidAlertDialog_androidKt() {
    }

    public static void AlertDialog(Object onDismissRequest, Object confirmButton, Modifier modifier, Object dismissButton, Object icon, Object title, Object text, Object shape, long containerColor, long iconColor, long titleColor, long textColor, float tonalElevation, Object properties, androidx.compose.runtime.ComposerImpl composer, int changed, int changed1) {
        Leaves.column(composer, modifier, icon, title, text, confirmButton, dismissButton);
    }
}
