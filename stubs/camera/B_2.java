// Stand-in for CameraX's CameraManagerCompat handler holder (camera.B_2).
package camera;

public final class B_2 {
    public final android.os.Handler a;

    public B_2(android.os.Handler handler) {
        this.a = handler;
    }
}
