/*
 * Application lifecycle callbacks whose behaviour depends on the kind field. Kind 0 keeps
 * bug-reporter state in static fields of BugReporter, and any other kind only adds a navigation
 * breadcrumb through Telemetry. In kind 0, a resume stores the activity, raises activityCount,
 * appends a scrubbed navigation step, may wrap the window callback and refreshes the shake
 * listener. A pause lowers the count and refreshes the listener again, and a destroy clears the
 * stored activity. BugReportActivity is ignored on resume and pause in both kinds. The remaining
 * callbacks only check their arguments for null.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.lanmevia.telemetry.BugReportActivity;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Shared instances: kind 0 runs the bug-reporter branches, while kind 1 falls into the
         * default branches and only records breadcrumbs.
         */
        public static final ActivityTracker TELEMETRY = new ActivityTracker(0);
        public static final ActivityTracker BREADCRUMBS = new ActivityTracker(1);
        public final int kind;

    public ActivityTracker(int kind) {
        this.kind = kind;
    }

    @Override public final void onActivityResumed(Activity activity) { int mode = kind;
        Intrinsics.checkNotNullParameter(activity, "activity");
        switch (mode) {
            case 0:
                if (activity instanceof BugReportActivity) return;
                // Held weakly so the tracker never keeps a finished activity alive;
                // onActivityDestroyed clears it when it still points at that activity.
                BugReporter.currentActivityRef = new WeakReference(activity);
                // Paired with the decrement in onActivityPaused.
                BugReporter.activityCount++;
                LogBuffer stepLog = BugReporter.stepLog;
                long now = System.currentTimeMillis();
                String what = "activity " + activity.getClass().getSimpleName();
                Intrinsics.checkNotNullParameter(what, "what");
                // The step text goes through sanitize and is then capped at 200 chars; the same
                // string is passed as both the third and fourth BugStep arguments.
                String detail = PiiScrubber.truncate(200, PiiScrubber.INSTANCE.sanitize(what));
                stepLog.add(new BugStep(now, "nav", detail, detail));
                // Window wrapping is tried only while canReport() is true; the step above is
                // logged either way.
                if (BugReporter.canReport()) {
                    try {
                        Window window = activity.getWindow();
                        // A window is wrapped at most once. The wrappedWindows map and the
                        // WindowCallbackWrapper check both prevent nesting a recorder inside another, and
                        // a null callback is left alone.
                        if (window != null && !BugReporter.wrappedWindows.containsKey(window)) {
                            Window.Callback orig = window.getCallback();
                            if (orig != null && !(orig instanceof WindowCallbackWrapper)) {
                                window.setCallback(new WindowCallbackWrapper(orig, activity));
                                BugReporter.wrappedWindows.put(window, Boolean.TRUE);
                            }
                        }
                    } catch (Throwable th) {
                        // Any failure while wrapping is logged with the exception class name only
                        // and does not stop the shake-listener update below.
                        Log.w("AppTelemetry", "bug reporter: wrap failed " + th.getClass().getSimpleName());
                    }
                }
                // Runs after each count change, on resume here and on pause.
                BugReporter.updateShakeListener();
                return;
            default:
                if (activity instanceof BugReportActivity) return;
                // The breadcrumb kind records the raw simple class name, without the sanitize step
                // used in kind 0.
                Telemetry.addBreadcrumb("nav", "activity " + activity.getClass().getSimpleName());
                return;
        }
    }

    @Override public final void onActivityPaused(Activity activity) { int mode = kind;
        Intrinsics.checkNotNullParameter(activity, "activity");
        switch (mode) {
            case 0:
                if (activity instanceof BugReportActivity) return;
                BugReporter.activityCount--;
                // Clamped so a pause without a counted resume cannot push the count below zero.
                if (BugReporter.activityCount < 0) BugReporter.activityCount = 0;
                BugReporter.updateShakeListener();
                return;
            default:
                return;
        }
    }

    /**
     * No action in either kind beyond the null checks; the same holds for started, stopped and
     * save-state.
     */
    @Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) { int mode = kind;
        Intrinsics.checkNotNullParameter(activity, "activity");
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }
    @Override public final void onActivityStarted(Activity activity) { int mode = kind;
        Intrinsics.checkNotNullParameter(activity, "activity");
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }
    @Override public final void onActivityStopped(Activity activity) { int mode = kind;
        Intrinsics.checkNotNullParameter(activity, "activity");
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override public final void onActivitySaveInstanceState(
            Activity activity, Bundle outState) { int mode = kind;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }
    @Override public final void onActivityDestroyed(Activity activity) { int mode = kind;
        Intrinsics.checkNotNullParameter(activity, "activity");
        switch (mode) {
            case 0:
                Reference ref = BugReporter.currentActivityRef;
                // Clears the reference only when it still points at this activity, so a newer
                // activity resumed in the meantime stays current. A null or already-cleared
                // reference yields null and leaves the field unchanged.
                if ((ref != null ? (Activity) ref.get() : null) == activity) BugReporter.currentActivityRef = null;
                return;
            default:
                return;
        }
    }
}
