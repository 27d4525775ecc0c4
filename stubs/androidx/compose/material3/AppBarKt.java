// Stand-in for Material 3's TopAppBar: a horizontal LinearLayout with the navigation icon and the title.
package androidx.compose.material3;

import androidx.compose.ui.Modifier;

public final class AppBarKt {
    private AppBarKt() {
    }

    public static void TopAppBar(Object title, Modifier modifier, Object navigationIcon, Object actions, Object windowInsets, Object colors, androidx.compose.runtime.ComposerImpl composer, int changed) {
        android.widget.LinearLayout bar = new android.widget.LinearLayout(composer.getContext());
        bar.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        // Actions, window insets and colors are ignored, unlike Material 3's TopAppBar.
        for (Object content : new Object[]{navigationIcon, title}) {
            if (content != null) {
                for (android.view.View view : Leaves.capture(composer, content)) {
                    bar.addView(view);
                }
            }
        }
        androidx.compose.runtime.ComposerImpl.applyModifier(bar, modifier);
        composer.emit(bar);
    }
}
