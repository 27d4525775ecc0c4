package app.update;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CheckRunnable implements Runnable {
    public final boolean foreground;

    public CheckRunnable(boolean z) {
        this.foreground = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The checking flag is cleared in finally, so a failed or thrown check never blocks later
        // checks.
        boolean z = this.foreground;
        AtomicBoolean atomicBoolean = SelfUpdater.checking;
        try {
            SelfUpdater.check(z);
        } catch (Throwable th) {
            Log.w("SampleSelfUpdate", "check failed", th);
            // Only foreground checks report a failure as UpdateFailed. Background failures are
            // just logged.
            if (z) {
                SelfUpdater.setState(new UpdateFailed((PublishedApk) null, SelfUpdater.errorMessage(th)));
            }
        } finally {
            atomicBoolean.set(false);
        }
    }
}
