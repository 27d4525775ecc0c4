// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl20 (A1.o0_2) over the platform window.
package A1;

public final class o0_2 extends app.compose.util.W_2 {
    private final android.view.Window window;

    public o0_2(android.view.Window window, S2.j_2 keyboard) {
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
