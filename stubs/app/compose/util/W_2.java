// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl (app.compose.util.W_2): a() hides the system
// bars, b() lets a swipe show them for a while.
package app.compose.util;

public abstract class W_2 {
    public abstract void a();

    public abstract void b();
}
