// Stand-in for Play services' TaskExecutors.MAIN_THREAD (v3.g_2.a).
package v3;

public final class g_2 {
    public static final B.h a = new B.h();
}
