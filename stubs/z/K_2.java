// Stand-in for CameraX's ImageOutputConfig.validateConfig (z.K_2.m): nothing to check here.
package z;

public final class K_2 {
    private K_2() {
    }

    public static void m(Object config) {
    }
}
