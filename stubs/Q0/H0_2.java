// Stand-in for Play services' bindService-with-executor helper (Q0.H0_2.x, API 29+); compile-only.
package Q0;

public final class H0_2 {
    private H0_2() {
    }

    public static boolean x(android.content.Context context, android.content.Intent intent, java.util.concurrent.Executor executor, android.content.ServiceConnection connection) {
        return context.bindService(intent, android.content.Context.BIND_AUTO_CREATE, executor, connection);
    }
}
