package app.telemetry;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy factory of the bug reporter's executor: one daemon thread, so the logcat read submitted at
 * capture runs before the send task that waits for it.
 */
public final class ExecutorProvider extends Lambda implements Function0 {
    public static final ExecutorProvider SINGLE = new ExecutorProvider();

    public ExecutorProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "acme-bug");
            thread.setDaemon(true);
            return thread;
        });
    }
}
