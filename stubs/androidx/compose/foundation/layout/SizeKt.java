// Stand-in for Compose foundation's size modifiers: FillWholeMaxWidth (fillMaxWidth), FillWholeMaxSize
// (fillMaxSize), height, size, widthIn. Sizes are not measured here, the modifier is passed on.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class SizeKt {
    public static final FillElement FillWholeMaxWidth = new FillElement();
    public static final FillElement FillWholeMaxSize = new FillElement();

    private SizeKt() {
    }

    public static Modifier height(Modifier modifier, float height) {
        return modifier;
    }

    public static Modifier size(Modifier modifier, float size) {
        return modifier;
    }

    public static Modifier widthIn(Modifier modifier, float min, float max, int defaults) {
        return modifier;
    }
}
