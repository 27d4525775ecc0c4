// Stand-in for Compose foundation's size modifiers (c_2): fields a fillMaxWidth, b fillMaxSize;
// b(height), f(size), j(widthIn). Sizes are not measured here, the modifier is passed on.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class c_2 {
    public static final FillElement a = new FillElement();
    public static final FillElement b = new FillElement();

    private c_2() {
    }

    public static Modifier b(Modifier modifier, float height) {
        return modifier;
    }

    public static Modifier f(Modifier modifier, float size) {
        return modifier;
    }

    public static Modifier j(Modifier modifier, float min, float max, int defaults) {
        return modifier;
    }
}
