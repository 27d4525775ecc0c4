// Stand-in for Timber (K3.a_2): debug log calls whose format strings were stripped; the arguments go to
// android.util.Log at debug level.
package K3;

public final class a_2 {
    private final int variant;

    public a_2(int variant) {
        this.variant = variant;
    }

    public static void p(Object[] args) {
        android.util.Log.d("Timber", java.util.Arrays.toString(args));
    }

    public static void q(Object[] args) {
        android.util.Log.d("Timber", java.util.Arrays.toString(args));
    }
}
