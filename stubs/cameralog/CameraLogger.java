// Stand-in for CameraX's Logger (cameralog.CameraLogger); compile-only (a ServiceFactory library role no job reaches).
package cameralog;

public final class CameraLogger {
    private CameraLogger() {
    }

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
