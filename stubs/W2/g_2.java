// Stand-in for Play services' library-version lookup (W2.g_2.c.a).
package W2;

public final class g_2 {
    public static final g_2 c = new g_2();

    public String a(Object info) {
        return "";
    }
}
