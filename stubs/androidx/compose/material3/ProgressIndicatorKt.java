// Stand-in for Material 3's CircularProgressIndicator: a ProgressBar.
package androidx.compose.material3;

import androidx.compose.ui.Modifier;

public final class ProgressIndicatorKt {
    private ProgressIndicatorKt() {
    }

    public static void CircularProgressIndicator(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, androidx.compose.runtime.ComposerImpl composer, int changed, int defaults) {
        // Ignores color, strokeWidth, trackColor and strokeCap, unlike Material 3.
        android.widget.ProgressBar bar = new android.widget.ProgressBar(composer.getContext());
        androidx.compose.runtime.ComposerImpl.applyModifier(bar, modifier);
        composer.emit(bar);
    }
}
