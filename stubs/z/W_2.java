// Stand-in for CameraX's PreviewConfig (z.W_2).
package z;

public final class W_2 {
    public W_2(V_2 options) {
    }
}
