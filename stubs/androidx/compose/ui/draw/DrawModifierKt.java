// Stand-in for Compose UI's Modifier.drawBehind (DrawModifierKt): nothing is drawn.
package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;

public final class DrawModifierKt {
    private DrawModifierKt() {
    }

    public static Modifier drawBehind(Modifier modifier, Object onDraw) {
        return modifier;
    }
}
