// Stand-in for Compose foundation's Modifier.background (androidx.compose.foundation.BackgroundKt.a): not drawn here.
package androidx.compose.foundation;

public final class BackgroundKt {
    private BackgroundKt() {
    }

    public static v0.l_2 a(v0.l_2 modifier, long color, J3.b_2 shape) {
        return modifier;
    }
}
