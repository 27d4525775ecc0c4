// Stand-in for Material 3's Surface: a FrameLayout holding its content.
package androidx.compose.material3;

import androidx.compose.ui.Modifier;

public final class SurfaceKt {
    private SurfaceKt() {
    }

    public static void Surface(Modifier modifier, Object shape, long color, long contentColor, float tonalElevation, float shadowElevation, Object border, Object content, androidx.compose.runtime.ComposerImpl composer, int changed, int defaults) {
        // Shape, colors, elevations and border are ignored, though Material 3's Surface draws
        // them.
        android.widget.FrameLayout surface = new android.widget.FrameLayout(composer.getContext());
        for (android.view.View view : Leaves.capture(composer, content)) {
            surface.addView(view);
        }
        androidx.compose.runtime.ComposerImpl.applyModifier(surface, modifier);
        composer.emit(surface);
    }
}
