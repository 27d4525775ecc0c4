/*
 * Feeds activity lifecycle events into the shared SelfUpdater state. A count of started activities
 * shows when the whole app has left the screen, and a weak reference tracks the resumed activity.
 * StateHandler is given the current state on resume and detached on pause or destroy. Resume is
 * also where update checks are ensured and a deferred install prompt is shown once.
 */
package app.update;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Single shared instance; it has no fields, so all state lives in SelfUpdater.
     */
    public static final LifecycleTracker INSTANCE = new LifecycleTracker();

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        StateHandler.INSTANCE.getClass();
        StateHandler.detach(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Reference reference = SelfUpdater.foregroundActivity;
        // Clears the reference only if it still points at this activity, so a reference set by
        // another activity is left alone.
        if ((reference != null ? (Activity) reference.get() : null) == activity) {
            SelfUpdater.foregroundActivity = null;
        }
        StateHandler.INSTANCE.getClass();
        StateHandler.detach(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A weak reference lets the activity be collected once it is gone instead of this field
        // keeping it alive.
        SelfUpdater.foregroundActivity = new WeakReference(activity);
        StateHandler stateHandler = StateHandler.INSTANCE;
        stateHandler.getClass();
        StateHandler.dispatch(SelfUpdater.state);
        SelfUpdater.ensureChecks();
        // The prompt waits until a ready update exists and, from API 26 on, the app may request
        // package installs; otherwise the flag stays set for a later resume.
        if (SelfUpdater.pendingInstallPrompt && (SelfUpdater.state instanceof ReadyUpdate) && (Build.VERSION.SDK_INT < 26 || SelfUpdater.requireApplication().getPackageManager().canRequestPackageInstalls())) {
            // Cleared before prompting, so one request prompts at most once.
            SelfUpdater.pendingInstallPrompt = false;
            SelfUpdater.promptInstall(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        SelfUpdater.activityCount++;
        Handler handler = SelfUpdater.handler;
        // A newly started activity cancels the work scheduled when the count last reached zero.
        handler.removeCallbacks(SelfUpdater.delayedStop);
        handler.removeCallbacks(SelfUpdater.delayedCheck);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        int count = SelfUpdater.activityCount - 1;
        // Clamps at zero so an unmatched stop cannot push the count negative.
        if (count < 0) {
            count = 0;
        }
        SelfUpdater.activityCount = count;
        if (count == 0) {
            SelfUpdater.onAllStopped();
        }
    }
}
