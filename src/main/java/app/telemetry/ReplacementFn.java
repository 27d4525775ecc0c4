package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The wait of ReportUploader between retries: sleeps the given number of milliseconds on the
 * calling (telemetry) thread. An interrupt ends the wait early and is kept for the caller.
 */
public final class ReplacementFn extends Lambda implements Function1 {
    public static final ReplacementFn INSTANCE = new ReplacementFn();

    public ReplacementFn() {
        super(1);
    }

    @Override
    public final Object invoke(Object delayMs) {
        try {
            Thread.sleep(((Number) delayMs).longValue());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return Unit.INSTANCE;
    }
}
