// Stand-in for Compose foundation's padding modifiers (PaddingKt): e(values), f(all), g(horizontal, vertical),
// h(start, top, end; bottom defaulted). Padding is not measured here, the modifier is passed on.
package androidx.compose.foundation.layout;

public final class PaddingKt {
    private PaddingKt() {
    }

    public static v0.l_2 e(v0.l_2 modifier, androidx.compose.foundation.layout.PaddingValues padding) {
        return modifier;
    }

    public static v0.l_2 f(v0.l_2 modifier, float all) {
        return modifier;
    }

    public static v0.l_2 g(v0.l_2 modifier, float horizontal, float vertical, int defaults) {
        return modifier;
    }

    public static v0.l_2 h(v0.l_2 modifier, float start, float top, float end, int defaults) {
        return modifier;
    }
}
