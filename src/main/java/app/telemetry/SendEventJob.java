/*
 * Prepares one error event for the queue when invoked. It stamps the event through the v2
 * transport, trims it to the size limit and writes it to the queue. When trimming leaves nothing,
 * it counts the event as dropped instead. The constructor captures the event, brand, time, level
 * and fingerprint that this needs.
 */
package app.telemetry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONObject;

public final class SendEventJob extends Lambda implements Function0 {
    public final JSONObject $event;
    /**
     * The Telemetry instance whose monitor guards the drop counter.
     */
    public final Telemetry $this_report;
    public final String $brand;
    public final long $now;
    public final Severity $level;
    public final String $fingerprint;

    public SendEventJob(JSONObject $event, Telemetry telemetry, String brand, long $now, Severity $level, String fingerprint) {
        super(0);
        this.$event = $event;
        this.$this_report = telemetry;
        this.$brand = brand;
        this.$now = $now;
        this.$level = $level;
        this.$fingerprint = fingerprint;
    }

    @Override
    public final Object invoke() {
        JSONObject event = this.$event;
        Object stamped = event;
        String fingerprint = this.$fingerprint;
        String brand = this.$brand;
        long now = this.$now;
        try {
            TelemetryV2Transport v2 = Telemetry.v2;
            if (v2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("v2");
                throw null;
            }
            v2.stampSeries(event, fingerprint, brand, now);
        } catch (Throwable th) {
            // Any throwable from stamping, including an unset v2, is kept as a failure result
            // instead of propagating, and the same event object then goes on to trimming.
            stamped = ResultKt.createFailure(th);
        }
        // fall back to the unstamped event when stamping failed
        JSONObject body = EventBuilder.trimToLimit((JSONObject) (stamped instanceof Result.Failure ? this.$event : stamped));
        Object outcome;
        // A null from trimToLimit leaves nothing to write, so the event is counted as dropped; the
        // increment runs under the Telemetry lock because the counter is shared.
        if (body == null) {
            synchronized (this.$this_report) {
                // The postfix increment yields the old count, e.g. a count of 3 becomes 4 while 3
                // is returned as the outcome.
                outcome = Telemetry.queueDrops++;
            }
        } else {
            EventQueue queue = Telemetry.queue;
            if (queue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("queue");
                throw null;
            }
            String json = body.toString();
            Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            // Otherwise the outcome is whatever the queue's writeEvent returns for the trimmed
            // JSON.
            outcome = queue.writeEvent(this.$brand, json, this.$now, this.$level);
        }
        return outcome;
    }
}
