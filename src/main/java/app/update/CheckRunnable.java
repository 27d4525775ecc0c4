/*
 * Runs one SelfUpdater check on the executing thread, logging any failure and, only for a
 * foreground check, publishing it as UpdateFailed; the shared checking flag is cleared afterwards
 * whether the check returned or threw.
 */
package app.update;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CheckRunnable implements Runnable {
    public final boolean foreground;

    public CheckRunnable(boolean foreground) {
        this.foreground = foreground;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean foreground = this.foreground;
        AtomicBoolean checking = SelfUpdater.checking;
        try {
            SelfUpdater.check(foreground);
        } catch (Throwable th) {
            Log.w("SampleSelfUpdate", "check failed", th);
            if (foreground) {
                SelfUpdater.setState(new UpdateFailed(null, SelfUpdater.errorMessage(th)));
            }
        } finally {
            checking.set(false);
        }
    }
}
