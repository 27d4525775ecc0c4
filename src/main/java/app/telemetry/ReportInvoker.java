package app.telemetry;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ReportInvoker extends Lambda implements Function4 {
    public static final ReportInvoker INSTANCE = new ReportInvoker(4);

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        ErrorEvent o = (ErrorEvent) p1;
        AppInfo rel = (AppInfo) p2;
        String tok = (String) p3;
        long now = ((Number) p4).longValue();
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(rel, "rel");
        Telemetry.INSTANCE.sendRelayed(o, rel, tok, now);
        return Unit.INSTANCE;
    }

    public ReportInvoker(int arity) {
        super(arity);
    }
}
