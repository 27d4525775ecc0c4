// Stand-in for CameraX's CameraX instance (x.o_2).
package x;

public final class o_2 {
    public o_2(android.content.Context context) {
    }
}
