// Stand-in for Compose foundation's createHandleImage (the selection/cursor handle's shape, a circle with one
// square corner, for a radius); compile-only.
package androidx.compose.foundation.text.selection;

public final class AndroidSelectionHandles_androidKt {
    private AndroidSelectionHandles_androidKt() {
    }

    public static B0.e_2 createHandleImage(y0.c_2 drawScope, float radius) {
        return new B0.e_2();
    }
}
