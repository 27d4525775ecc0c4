package app.telemetry;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the daemon, low-priority threads telemetry work runs on; kind numbers the thread name.
 */
public final class TelemetryThreadFactory implements ThreadFactory {
    public final int kind;

    public TelemetryThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "telemetry-" + this.kind);
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
