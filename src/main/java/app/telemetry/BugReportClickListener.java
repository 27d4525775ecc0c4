package app.telemetry;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmevia.telemetry.BugReportActivity;

import java.security.SecureRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Tag 0 discards the pending report and closes the screen; any other tag submits.
 */
public final class BugReportClickListener implements View.OnClickListener {
    public final int $tag;
    public final BugReportActivity activity;

    public BugReportClickListener(BugReportActivity activity, int tag) {
        this.$tag = tag;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$tag) {
            case 0: {
                BugReportActivity activity = this.activity;
                int i = BugReportActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int modeCode = BugReporter.active ? 1 : 0;
                BugReporter.discardPending(activity.report);
                activity.finish();
                return;
            }
            default: {
                BugReportActivity activity = this.activity;
                int i2 = BugReportActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The submitted flag is set before the task is queued, so repeat taps while
                // sending do nothing.
                if (!activity.submitted) {
                    EditText bodyView = activity.text;
                    if (bodyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("text");
                        throw null;
                    }
                    Editable text = bodyView.getText();
                    String body = text != null ? StringsKt.trim(text.toString()).toString() : null;
                    String body2 = body == null ? "" : body;
                    // A blank body marks the field and focuses it. submitted stays false, so the
                    // user can retry.
                    if (body2.length() == 0) {
                        TextView errorView = activity.text;
                        if (errorView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("text");
                            throw null;
                        }
                        errorView.setError(activity.getString(2131558445));
                        View focusView = activity.text;
                        if (focusView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("text");
                            throw null;
                        }
                        focusView.requestFocus();
                        return;
                    }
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
                    Editable text2 = expectedView.getText();
                    String expectedText = text2 != null ? StringsKt.trim(text2.toString()).toString() : null;
                    // An empty expected text is passed as null, never "".
                    if (expectedText == null || expectedText.length() <= 0) expectedText = null;
                    BugTarget attachments = activity.target;
                    CompoundButton shotButton = activity.shot;
                    if (shotButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shot");
                        throw null;
                    }
                    boolean includeScreenshot = shotButton.isChecked();
                    CompoundButton windowsButton = activity.logs;
                    if (windowsButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windows");
                        throw null;
                    }
                    boolean includeWindows = windowsButton.isChecked();
                    CompoundButton stepsButton = activity.steps;
                    if (stepsButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("steps");
                        throw null;
                    }
                    boolean includeSteps = stepsButton.isChecked();
                    CompoundButton logButton = activity.location;
                    if (logButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("log");
                        throw null;
                    }
                    boolean includeLog = logButton.isChecked();
                    String existingId = null;
                    if (draft != null) {
                        existingId = draft.id;
                    }
                    String reportId = null;
                    // A stored draft keeps its id across resubmission; otherwise a new id is made
                    // from the current time.
                    if (existingId == null) {
                        SecureRandom random = IdGenerator.random;
                        long currentTimeMillis = System.currentTimeMillis();
                        reportId = IdGenerator.generateId(currentTimeMillis);
                    } else {
                        reportId = existingId;
                    }
                    // Runs off the main thread. The task posts its result back itself.
                    BugReporter.executor().execute(new ReportSubmitTask(activity, draft, body2, idea, expectedText, attachments, includeScreenshot, includeWindows, includeSteps, includeLog, reportId));
                }
                return;
            }
        }
    }
}
