// Stand-in for Material 3's CircularProgressIndicator (h0.x0_2.a): a ProgressBar.
package h0;

public final class x0_2 {
    private x0_2() {
    }

    public static void a(v0.l_2 modifier, long color, float strokeWidth, long trackColor, int strokeCap, androidx.compose.runtime.ComposerImpl composer, int changed, int defaults) {
        android.widget.ProgressBar bar = new android.widget.ProgressBar(composer.getContext());
        androidx.compose.runtime.ComposerImpl.applyModifier(bar, modifier);
        composer.emit(bar);
    }
}
