// Stand-in for Timber (timber.log.Timber): the formatted message goes to android.util.Log.
package timber.log;

public final class Timber {
    private Timber() {
    }

    public static void w(String message, Object... args) {
        android.util.Log.w("Timber", String.format(message, args));
    }

    public static void i(String message, Object... args) {
        android.util.Log.i("Timber", String.format(message, args));
    }
}
