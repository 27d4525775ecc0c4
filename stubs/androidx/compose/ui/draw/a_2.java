// Stand-in for Compose UI's Modifier.drawBehind (androidx.compose.ui.draw.a_2.a): nothing is drawn.
package androidx.compose.ui.draw;

public final class a_2 {
    private a_2() {
    }

    public static app.compose.ui.Modifier a(app.compose.ui.Modifier modifier, Object onDraw) {
        return modifier;
    }
}
