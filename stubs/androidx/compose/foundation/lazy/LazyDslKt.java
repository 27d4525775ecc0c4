// Stand-in for Compose foundation's LazyColumn: a vertical LinearLayout with all items.
package androidx.compose.foundation.lazy;

import android.view.View;
import android.widget.LinearLayout;
import androidx.compose.ui.Modifier;

public final class LazyDslKt {
    private LazyDslKt() {
    }

    /**
     * Unlike Compose's LazyColumn, which composes only visible items and scrolls, this stub stacks
     * every item without scrolling.
     */
    public static void LazyColumn(Modifier modifier, Object state, Object contentPadding, boolean reverseLayout, Object verticalArrangement, Object horizontalAlignment, Object flingBehavior, boolean userScrollEnabled, Object content, androidx.compose.runtime.ComposerImpl composer, int changed, int defaults) {
        composer.startCapture();
        ((kotlin.jvm.functions.Function1) content).invoke(new LazyListScope(composer));
        java.util.List<View> views = composer.endCapture();
        LinearLayout list = new LinearLayout(composer.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (View view : views) {
            list.addView(view);
        }
        androidx.compose.runtime.ComposerImpl.applyModifier(list, modifier);
        composer.emit(list);
    }
}
