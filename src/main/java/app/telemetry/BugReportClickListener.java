/*
 * Handles the two buttons of the bug report screen, choosing by the tag given at construction: tag
 * 0 discards the pending report and closes the activity, and any other tag checks the description
 * and starts a submission. A submission reads the text fields and check boxes from the activity.
 * It sets the activity's submitted flag and disables the send button. It then hands a
 * ReportSubmitTask to the reporter's executor, so building and sending run off the click thread.
 * The submitted flag is the shared state that keeps repeated taps from starting more work.
 */
package app.telemetry;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmevia.telemetry.BugReportActivity;
import com.lanmevia.telemetry.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BugReportClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 means cancel and every other value means send.
     */
    public final int $tag;
    /**
     * Screen whose views and report state are read, and partly changed, on each click.
     */
    public final BugReportActivity activity;

    public BugReportClickListener(BugReportActivity activity, int tag) {
        this.$tag = tag;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$tag) {
            case 0: {
                // Cancel: the pending report is discarded before finish(), so nothing of this
                // draft is left queued once the screen is gone.
                BugReportActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BugReporter.discardPending(activity.report);
                activity.finish();
                return;
            }
            default: {
                BugReportActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Once a submission has begun, further taps fall through to return, so one form
                // starts at most one task.
                if (!activity.submitted) {
                    EditText bodyView = activity.text;
                    // Each view field is a late-initialised property; reading it before the
                    // activity has assigned it throws instead of going on with null.
                    if (bodyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("text");
                        throw null;
                    }
                    Editable text = bodyView.getText();
                    // Trimming makes a description of only spaces or newlines count as empty; for
                    // example "  \n" becomes "" and is rejected below.
                    String trimmed = text != null ? StringsKt.trim(text.toString()).toString() : null;
                    String body = trimmed == null ? "" : trimmed;
                    // An empty description puts an error on the field and focuses it. It returns
                    // before submitted is set, so the user can correct the text and tap again.
                    if (body.length() == 0) {
                        TextView errorView = activity.text;
                        if (errorView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("text");
                            throw null;
                        }
                        errorView.setError(activity.getString(R.string.telemetry_error_empty));
                        View focusView = activity.text;
                        if (focusView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("text");
                            throw null;
                        }
                        focusView.requestFocus();
                        return;
                    }
                    // The flag is set and the button disabled before any background work, so a tap
                    // during submission is stopped by the check above.
                    activity.submitted = true;
                    View sendView = activity.send;
                    if (sendView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("send");
                        throw null;
                    }
                    sendView.setEnabled(false);
                    BugReport draft = activity.report;
                    CompoundButton ideaButton = activity.idea;
                    if (ideaButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("idea");
                        throw null;
                    }
                    boolean idea = ideaButton.isChecked();
                    EditText expectedView = activity.contact;
                    if (expectedView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("expected");
                        throw null;
                    }
                    Editable expectedEditable = expectedView.getText();
                    String expectedText = expectedEditable != null ? StringsKt.trim(expectedEditable.toString()).toString() : null;
                    // A blank contact entry becomes null, so the task sees an empty field and an
                    // absent one the same way.
                    if (expectedText == null || expectedText.length() <= 0) expectedText = null;
                    BugTarget target = activity.target;
                    CompoundButton shotButton = activity.shot;
                    if (shotButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shot");
                        throw null;
                    }
                    boolean includeScreenshot = shotButton.isChecked();
                    CompoundButton logsButton = activity.logs;
                    if (logsButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windows");
                        throw null;
                    }
                    boolean includeState = logsButton.isChecked();
                    CompoundButton stepsButton = activity.steps;
                    if (stepsButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("steps");
                        throw null;
                    }
                    boolean includeSteps = stepsButton.isChecked();
                    CompoundButton locationButton = activity.location;
                    if (locationButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("log");
                        throw null;
                    }
                    boolean includeLogs = locationButton.isChecked();
                    // A draft that already has an id keeps it; otherwise a new id is generated
                    // from the current time in milliseconds.
                    String existingId = null;
                    if (draft != null) {
                        existingId = draft.id;
                    }
                    String reportId = null;
                    if (existingId == null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        reportId = IdGenerator.generateId(currentTimeMillis);
                    } else {
                        reportId = existingId;
                    }
                    // Every form value is read into locals before this point, so later edits to
                    // the views do not change what this task submits.
                    BugReporter.executor().execute(new ReportSubmitTask(activity, draft, body, idea, expectedText, target, includeScreenshot, includeState, includeSteps, includeLogs, reportId));
                }
                return;
            }
        }
    }
}
