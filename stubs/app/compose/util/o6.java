// Stand-in for Compose foundation's drawing helper that builds a circle path (app.compose.util.o6.d); compile-only.
package app.compose.util;

public final class o6 {
    private o6() {
    }

    public static B0.e_2 d(y0.c_2 drawScope, float radius) {
        return new B0.e_2();
    }
}
