// Stand-in for CameraX's ImageAnalysis.Builder (x.x_2): P its options.
package x;

public final class x_2 {
    public final z.T_2 P = new z.T_2();

    public x_2(int variant) {
    }
}
