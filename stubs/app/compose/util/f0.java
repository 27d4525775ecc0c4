// Stand-in for CameraX's CameraXExecutors.mainThreadExecutor (app.compose.util.f0.a).
package app.compose.util;

public final class f0 {
    private static final B.a_2 MAIN = new B.a_2();

    private f0() {
    }

    public static B.a_2 a() {
        return MAIN;
    }
}
