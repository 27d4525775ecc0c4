// Stand-in for CameraX's CameraAccessExceptionCompat (camera.f).
package camera;

public class f extends Exception {
    public f(android.hardware.camera2.CameraAccessException cause) {
        super(cause);
    }

    public f(String message, Throwable cause) {
        super(message, cause);
    }

    public f(RuntimeException cause) {
        super(cause);
    }

    public static f a(android.hardware.camera2.CameraAccessException cause) {
        return new f(cause);
    }
}
