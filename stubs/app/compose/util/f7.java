// Stand-in for Jetpack Compose runtime's change-list helper positionToParentOf(slots, applier, index); compile-only.
// It keeps this name: the change-list operations copied from the runtime (androidx.compose.runtime.changelist)
// call it.
package app.compose.util;

public final class f7 {
    private f7() {
    }

    public static void a(j0.y0_2 slots, j0.d_2 applier, int index) {
    }
}
