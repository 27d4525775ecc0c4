// Stand-in for Compose foundation's drawing helper that builds a circle path (androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt.d); compile-only.
package androidx.compose.foundation.text.selection;

public final class AndroidSelectionHandles_androidKt {
    private AndroidSelectionHandles_androidKt() {
    }

    public static B0.e_2 d(y0.c_2 drawScope, float radius) {
        return new B0.e_2();
    }
}
