// Stand-in for Material 3's Icon: an ImageView showing a plain placeholder shape (vectors are not drawn) and
// carrying the vector's name as its content description.
package androidx.compose.material3;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconKt {
    private IconKt() {
    }

    public static void Icon(ImageVector icon, Modifier modifier, long tint, androidx.compose.runtime.ComposerImpl composer, int changed, int defaults) {
        android.widget.ImageView view = new android.widget.ImageView(composer.getContext());
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        shape.setColor(0xFF808080);
        int size = Math.round(24 * composer.getContext().getResources().getDisplayMetrics().density);
        shape.setSize(size, size);
        view.setImageDrawable(shape);
        view.setContentDescription(icon.name);
        androidx.compose.runtime.ComposerImpl.applyModifier(view, modifier);
        composer.emit(view);
    }
}
