// Stand-in for Compose foundation's Modifier.background: not drawn here.
package androidx.compose.foundation;

public final class BackgroundKt {
    private BackgroundKt() {
    }

    public static v0.l_2 background(v0.l_2 modifier, long color, J3.b_2 shape) {
        return modifier;
    }
}
