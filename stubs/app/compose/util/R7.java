// Stand-in for androidx.core's ContextCompat.getMainExecutor (app.compose.util.R7.b).
package app.compose.util;

public final class R7 {
    private R7() {
    }

    public static java.util.concurrent.Executor b(android.content.Context context) {
        return context.getMainExecutor();
    }
}
