// Stand-in for Compose foundation's size modifiers: FillWholeMaxWidth (fillMaxWidth), FillWholeMaxSize
// (fillMaxSize), height, size, widthIn. Sizes are not measured here, the modifier is passed on.
package androidx.compose.foundation.layout;

public final class SizeKt {
    public static final FillElement FillWholeMaxWidth = new FillElement();
    public static final FillElement FillWholeMaxSize = new FillElement();

    private SizeKt() {
    }

    public static v0.l_2 height(v0.l_2 modifier, float height) {
        return modifier;
    }

    public static v0.l_2 size(v0.l_2 modifier, float size) {
        return modifier;
    }

    public static v0.l_2 widthIn(v0.l_2 modifier, float min, float max, int defaults) {
        return modifier;
    }
}
