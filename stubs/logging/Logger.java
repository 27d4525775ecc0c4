// Stand-in for CameraX's Logger (logging.Logger), to android.util.Log; compile-only (SeriesStore's CameraX branch).
package logging;

public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void warn(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
