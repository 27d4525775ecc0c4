// Stand-in for androidx.core's ContextCompat: getSystemService and getMainExecutor over the platform calls.
package androidx.core.content;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static <T> T getSystemService(android.content.Context context, Class<T> service) {
        return context.getSystemService(service);
    }

    public static java.util.concurrent.Executor getMainExecutor(android.content.Context context) {
        return context.getMainExecutor();
    }
}
