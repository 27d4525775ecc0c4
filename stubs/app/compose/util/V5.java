// Stand-in for a merged shrunk class (app.compose.util.V5): CameraX's Preview.Builder (variant 10, P its
// options) and ImageProxy.PlaneProxy over a media image plane (e() buffer, g() row stride, f() pixel stride).
package app.compose.util;

public final class V5 {
    public final Object P;

    public V5(int variant) {
        this.P = new z.T_2();
    }

    public V5(android.media.Image.Plane plane) {
        this.P = plane;
    }

    public java.nio.ByteBuffer e() {
        return ((android.media.Image.Plane) P).getBuffer();
    }

    public int g() {
        return ((android.media.Image.Plane) P).getRowStride();
    }

    public int f() {
        return ((android.media.Image.Plane) P).getPixelStride();
    }
}
