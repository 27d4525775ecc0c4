// Stand-in for Material 3's AlertDialog (h0.l_2.a): its title, text, confirm and dismiss contents in the tree.
package h0;

public final class l_2 {
    private l_2() {
    }

    public static void a(Object onDismissRequest, Object confirmButton, v0.l_2 modifier, Object dismissButton, Object icon, Object title, Object text, Object shape, long containerColor, long iconColor, long titleColor, long textColor, float tonalElevation, Object properties, androidx.compose.runtime.ComposerImpl composer, int changed, int changed1) {
        Leaves.column(composer, modifier, icon, title, text, confirmButton, dismissButton);
    }
}
