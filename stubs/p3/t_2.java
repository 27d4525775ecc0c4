// Stand-in for androidx.core's WindowCompat.setDecorFitsSystemWindows (p3.t_2.a).
package p3;

public final class t_2 {
    private t_2() {
    }

    public static void a(android.view.Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
