// Stand-in for Compose foundation's padding modifiers: padding(values), padding(all), padding(horizontal,
// vertical), padding(start, top, end; bottom defaulted). Padding is not measured here, the modifier is passed on.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class PaddingKt {
    private PaddingKt() {
    }

    public static Modifier padding(Modifier modifier, PaddingValues padding) {
        return modifier;
    }

    public static Modifier padding(Modifier modifier, float all) {
        return modifier;
    }

    public static Modifier padding(Modifier modifier, float horizontal, float vertical, int defaults) {
        return modifier;
    }

    public static Modifier padding(Modifier modifier, float start, float top, float end, int defaults) {
        return modifier;
    }
}
