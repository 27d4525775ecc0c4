// Stand-in for CameraX's CameraAccessExceptionCompat: toCameraAccessExceptionCompat.
package androidx.camera.camera2.internal.compat;

public class CameraAccessExceptionCompat extends Exception {
    /**
     * Drops the reason code that CameraX's class copies from the cause.
     */
    public CameraAccessExceptionCompat(android.hardware.camera2.CameraAccessException cause) {
        super(cause);
    }

    public CameraAccessExceptionCompat(String message, Throwable cause) {
        super(message, cause);
    }

    public CameraAccessExceptionCompat(RuntimeException cause) {
        super(cause);
    }

    public static CameraAccessExceptionCompat toCameraAccessExceptionCompat(android.hardware.camera2.CameraAccessException cause) {
        return new CameraAccessExceptionCompat(cause);
    }
}
