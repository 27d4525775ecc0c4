package app.telemetry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONObject;

public final class SendEventJob extends Lambda implements Function0 {
    public final JSONObject $event;
    public final Telemetry $this_report;
    public final String $token;
    public final long $now;
    public final Severity $level;
    public final String $eventName;

    public SendEventJob(JSONObject $event, Telemetry telemetry, String str, long $now, Severity $level, String str2) {
        super(0);
        this.$event = $event;
        this.$this_report = telemetry;
        this.$token = str;
        this.$now = $now;
        this.$level = $level;
        this.$eventName = str2;
    }

    @Override
    public final Object invoke() {
        Regex regex = EventBuilder.cleanPattern;
        Telemetry telemetry = Telemetry.INSTANCE;
        JSONObject event = this.$event;
        Object stamped = event;
        String eventName = this.$eventName;
        String token = this.$token;
        long now = this.$now;
        try {
            TelemetryV2Transport v2 = Telemetry.v2;
            if (v2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("v2");
                throw null;
            }
            v2.stampSeries(event, eventName, token, now);
        } catch (Throwable th) {
            stamped = ResultKt.createFailure(th);
        }
        // fall back to the unstamped event when stamping failed
        JSONObject body = EventBuilder.trimToLimit((JSONObject) (stamped instanceof Result.Failure ? this.$event : stamped));
        Object outcome;
        if (body == null) {
            synchronized (this.$this_report) {
                outcome = Telemetry.queueDrops++;
            }
        } else {
            EventQueue queue = Telemetry.queue;
            if (queue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("queue");
                throw null;
            }
            String jSONObject = body.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject, "toString(...)");
            outcome = queue.writeEvent(this.$token, jSONObject, this.$now, this.$level);
        }
        return outcome;
    }
}
