// Stand-in for androidx.core's WindowCompat: setDecorFitsSystemWindows over the platform call.
package androidx.core.view;

public final class WindowCompat {
    private WindowCompat() {
    }

    public static void setDecorFitsSystemWindows(android.view.Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
