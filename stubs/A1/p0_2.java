// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl26 (A1.p0_2) over the platform window.
package A1;

public final class p0_2 extends app.compose.util.W_2 {
    private final android.view.Window window;

    public p0_2(android.view.Window window, S2.j_2 keyboard) {
        this.window = window;
    }

    @Override
    public void a() {
        window.getInsetsController().hide(android.view.WindowInsets.Type.systemBars());
    }

    @Override
    public void b() {
        window.getInsetsController().setSystemBarsBehavior(android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
