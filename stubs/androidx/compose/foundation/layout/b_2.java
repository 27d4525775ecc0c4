// Stand-in for Compose foundation's padding modifiers (b_2): e(values), f(all), g(horizontal, vertical),
// h(start, top, end; bottom defaulted). Padding is not measured here, the modifier is passed on.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class b_2 {
    private b_2() {
    }

    public static Modifier e(Modifier modifier, V.K_2 padding) {
        return modifier;
    }

    public static Modifier f(Modifier modifier, float all) {
        return modifier;
    }

    public static Modifier g(Modifier modifier, float horizontal, float vertical, int defaults) {
        return modifier;
    }

    public static Modifier h(Modifier modifier, float start, float top, float end, int defaults) {
        return modifier;
    }
}
