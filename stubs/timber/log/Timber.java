// Stand-in for Timber: the formatted message of w and i goes to android.util.Log; p and q are two debug calls
// whose format strings were stripped (which Timber methods they are can't be told), their arguments go to
// android.util.Log at debug level. The constructor with a variant is the shrunk form the code creates.
package timber.log;

public final class Timber {
    private final int variant;

    public Timber(int variant) {
        this.variant = variant;
    }

    public static void w(String message, Object... args) {
        android.util.Log.w("Timber", String.format(message, args));
    }

    public static void i(String message, Object... args) {
        android.util.Log.i("Timber", String.format(message, args));
    }

    public static void p(Object[] args) {
        android.util.Log.d("Timber", java.util.Arrays.toString(args));
    }

    public static void q(Object[] args) {
        android.util.Log.d("Timber", java.util.Arrays.toString(args));
    }
}
