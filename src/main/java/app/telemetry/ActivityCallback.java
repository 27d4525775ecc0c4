package app.telemetry;

import android.app.Activity;
import android.content.Intent;

import com.lanmevia.telemetry.BugReportActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * What a shake does with its capture (mode 0): opens the report form over activity, or drops the
 * report when the activity is already closing.
 */
public final class ActivityCallback extends Lambda implements Function1 {
    public final int mode;
    public final Activity activity;

    public ActivityCallback(int mode, Activity activity) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object argument) {
        BugReport report = (BugReport) argument;
        if (this.activity.isFinishing()) {
            BugReporter.discardPending(report);
        } else {
            this.activity.startActivity(new Intent(this.activity, BugReportActivity.class));
        }
        return Unit.INSTANCE;
    }
}
