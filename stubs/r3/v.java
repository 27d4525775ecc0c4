// Stand-in for CameraX's Logger (r3.v): a debug, g warn, to android.util.Log; compile-only (TaskRunner's library branches).
package r3;

public final class v {
    private v() {
    }

    public static void a(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void g(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
