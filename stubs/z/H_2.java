// Stand-in for CameraX's ImageAnalysisConfig (z.H_2): P is OPTION_BACKPRESSURE_STRATEGY.
package z;

public final class H_2 {
    public static final c_2 P = new c_2();

    public H_2(V_2 options) {
    }
}
