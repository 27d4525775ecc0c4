package app.telemetry;

import android.content.Intent;

/**
 * Debug command "policy": forgets the stored v2 policy, which also lifts the 5-minute fetch
 * pause, and flushes at once so the policy is fetched again.
 */
public final class PolicyFetchTask implements Runnable {
    public final Intent intent;
    public final int mode;
    public final DebugCommandReceiver receiver;

    public PolicyFetchTask(Intent intent, int mode, DebugCommandReceiver receiver) {
        this.intent = intent;
        this.mode = mode;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        // setPolicy is internal in TelemetryV2Transport.kt: Java sees it under its module-mangled name.
        Telemetry.v2.setPolicy$customer_display(null);
        Telemetry.INSTANCE.scheduleFlush(0L);
    }
}
