/*
 * Adapts Telemetry.sendRelayed to a four-argument Kotlin function so it can be passed around as a
 * value; the one shared INSTANCE serves every call.
 */
package app.telemetry;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ReportInvoker extends Lambda implements Function4 {
    public static final ReportInvoker INSTANCE = new ReportInvoker(4);

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        ErrorEvent event = (ErrorEvent) first;
        AppInfo info = (AppInfo) second;
        String session = (String) third;
        // The fourth argument must be a Number, and the event and info must be non-null, while the
        // session may be null.
        long time = ((Number) fourth).longValue();
        Intrinsics.checkNotNullParameter(event, "o");
        Intrinsics.checkNotNullParameter(info, "rel");
        Telemetry.INSTANCE.sendRelayed(event, info, session, time);
        return Unit.INSTANCE;
    }

    public ReportInvoker(int arity) {
        super(arity);
    }
}
