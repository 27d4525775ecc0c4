// Stand-in for CameraX's Logger, to android.util.Log: d, w, e; compile-only (library branches no job reaches).
package androidx.camera.core;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
