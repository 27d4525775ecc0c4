// Stand-in for Compose foundation's size modifiers (SizeKt): fields a fillMaxWidth, b fillMaxSize;
// b(height), f(size), j(widthIn). Sizes are not measured here, the modifier is passed on.
package androidx.compose.foundation.layout;

public final class SizeKt {
    public static final FillElement a = new FillElement();
    public static final FillElement b = new FillElement();

    private SizeKt() {
    }

    public static v0.l_2 b(v0.l_2 modifier, float height) {
        return modifier;
    }

    public static v0.l_2 f(v0.l_2 modifier, float size) {
        return modifier;
    }

    public static v0.l_2 j(v0.l_2 modifier, float min, float max, int defaults) {
        return modifier;
    }
}
