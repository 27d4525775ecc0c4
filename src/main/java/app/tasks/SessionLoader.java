package app.tasks;

import com.lanmevia.telemetry.BugReportActivity;

import app.telemetry.Telemetry;

/**
 * Mode 2: looks up the support code (up to 4 s) for the report form and shows it on the form's
 * thread. Mode 4: the debug command "crash", thrown on the main thread.
 */
public final class SessionLoader implements Runnable {
    public final int mode;
    public final Object arg;

    public SessionLoader(int mode, Object arg) {
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 2: {
                BugReportActivity activity = (BugReportActivity) this.arg;
                String id;
                try {
                    id = Telemetry.fetchBlockingId();
                } catch (Throwable e) {
                    id = null;
                }
                String found = id;
                activity.handler.post(() -> activity.showSession(found));
                return;
            }
            default:
                throw new IllegalStateException(this.arg + " test crash");
        }
    }
}
