/*
 * Runs one bug report submission on a worker thread. It waits briefly for the activity's session,
 * then builds and sends the report through BugReporter. It posts the outcome back through the
 * activity's handler as a TaskRunner. The fields hold the form values captured at click time, so
 * the task never touches the views.
 */
package app.telemetry;

import com.lanmevia.telemetry.BugReportActivity;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ReportSubmitTask implements Runnable {
    public final BugReportActivity activity;

    public final BugReport draft;

    public final String body;

    public final boolean idea;

    public final String expectedText;

    public final BugTarget target;

    public final boolean includeScreenshot;

    public final boolean includeState;

    public final boolean includeSteps;

    public final boolean includeLogs;

    public final String reportId;

    public ReportSubmitTask(BugReportActivity activity, BugReport draft, String body, boolean idea, String expectedText, BugTarget target, boolean includeScreenshot, boolean includeState, boolean includeSteps, boolean includeLogs, String reportId) {
        this.activity = activity;
        this.draft = draft;
        this.body = body;
        this.idea = idea;
        this.expectedText = expectedText;
        this.target = target;
        this.includeScreenshot = includeScreenshot;
        this.includeState = includeState;
        this.includeSteps = includeSteps;
        this.includeLogs = includeLogs;
        this.reportId = reportId;
    }

    @Override
    public final void run() {
        try {
            BugReportActivity activity = this.activity;
            BugReport draft = this.draft;
            String body = this.body;
            boolean idea = this.idea;
            String expectedText = this.expectedText;
            BugTarget target = this.target;
            boolean includeScreenshot = this.includeScreenshot;
            boolean includeState = this.includeState;
            boolean includeSteps = this.includeSteps;
            boolean includeLogs = this.includeLogs;
            String reportId = this.reportId;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(body, "$body");
            Intrinsics.checkNotNullParameter(reportId, "$id");
            // Waits at most four seconds and does not check whether the wait succeeded, so after a
            // timeout the report uses whatever sessionId holds at that moment.
            activity.sessionReady.await(4L, TimeUnit.SECONDS);
            SendStatus status = null;
            try {
                status = BugReporter.buildReport(draft, body, idea, expectedText, target, includeScreenshot, includeState, includeSteps, includeLogs, activity.sessionId, reportId);
            } catch (Throwable th) {
                // Any failure in building or sending becomes SendStatus.OFF, so the activity is
                // still told the outcome instead of the task ending silently.
                status = SendStatus.OFF;
            }
            SendStatus outcome = status;
            TaskRunner callback = new TaskRunner(outcome, activity, reportId, 0);
            // Posting through the handler moves the result off this worker thread and onto the
            // handler's thread.
            activity.handler.post(callback);
        } catch (Throwable undeclared) {
            // Failures in the wait or the post are rethrown as they are; failures from buildReport
            // never reach here because they are caught above.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the return type
        // exists only so callers can write throw.
        throw (T) thrown;
    }
}
