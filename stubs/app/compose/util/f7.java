// Stand-in for Jetpack Compose runtime's positionToInsert helper (app.compose.util.f7.a); compile-only.
package app.compose.util;

public final class f7 {
    private f7() {
    }

    public static void a(j0.y0_2 slots, j0.d_2 applier, int index) {
    }
}
