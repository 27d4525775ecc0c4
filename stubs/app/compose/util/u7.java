// Stand-in for androidx.concurrent's CallbackToFutureAdapter.getFuture (app.compose.util.u7.a): the stand-in
// camera initialises at once, so the future is complete with the initialised CameraX.
package app.compose.util;

public final class u7 {
    private u7() {
    }

    public static o1.l_2 a(K.e_2 resolver) {
        o1.l_2 future = new o1.l_2();
        future.set(resolver.c, null);
        return future;
    }
}
