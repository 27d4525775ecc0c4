// Stand-in for Compose foundation's Modifier.background (androidx.compose.foundation.a_2.a): not drawn here.
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class a_2 {
    private a_2() {
    }

    public static Modifier a(Modifier modifier, long color, Shape shape) {
        return modifier;
    }
}
