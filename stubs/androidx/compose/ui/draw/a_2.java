// Stand-in for Compose UI's Modifier.drawBehind (androidx.compose.ui.draw.a_2.a): nothing is drawn.
package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {
    }

    public static Modifier a(Modifier modifier, Object onDraw) {
        return modifier;
    }
}
