/*
 * Builds the final BugReport from state gathered before the screenshot and from the screenshot
 * result, which arrives as (file, blocked). It snapshots the step log under its lock and takes
 * logcat lines only if the read is finished. It then discards any older pending report, installs
 * the new one, and passes it on. BugReporter.capturing is cleared whatever happens.
 */
package app.telemetry;

import android.app.Activity;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Ends a capture once the screenshot is taken (file null when blocked or failed): the report
 * becomes the pending one, replacing an older capture, and goes to callback on the main thread.
 */
public final class ScreenshotCallback extends Lambda implements Function2 {
    public final Function1 callback;
    public final String reportId;
    public final long now;
    public final Activity activity;
    public final BugTarget target;
    public final String modalTitle;
    public final String viewName;
    public final List viewTree;
    public final TraversalBudget budget;
    public final JSONObject uiState;
    public final JSONObject appState;
    /**
     * The logcat read may still be running here; the future is kept on the report so that send can
     * wait for it.
     */
    public final Future logsFuture;

    public ScreenshotCallback(Function1 callback, String reportId, long now, Activity activity, BugTarget target, String modalTitle, String viewName, List viewTree, TraversalBudget budget, JSONObject uiState, JSONObject appState, Future logsFuture) {
        super(2);
        this.callback = callback;
        this.reportId = reportId;
        this.now = now;
        this.activity = activity;
        this.target = target;
        this.modalTitle = modalTitle;
        this.viewName = viewName;
        this.viewTree = viewTree;
        this.budget = budget;
        this.uiState = uiState;
        this.appState = appState;
        this.logsFuture = logsFuture;
    }

    @Override
    public final Object invoke(Object file, Object blocked) {
        try {
            // Log lines count as collected only when the read has already finished.
            List logs = CollectionsKt.emptyList();
            Future future = this.logsFuture;
            // isDone keeps the capture from blocking. get on a finished future returns at once,
            // and a failed or cancelled read throws into the empty catch, which leaves logs empty.
            if (future != null && future.isDone()) {
                try {
                    List read = (List) future.get();
                    if (read != null) logs = read;
                } catch (Throwable e) {
                }
            }
            List steps;
            LogBuffer buffer = BugReporter.stepLog;
            // Locking the buffer matches LogBuffer.add's synchronized, so no add interleaves with
            // the copy. toList also freezes the steps, so later taps do not change this report.
            synchronized (buffer) {
                steps = CollectionsKt.toList(buffer.items);
            }
            // Comparing against Boolean.TRUE treats a null or non-Boolean blocked value as not
            // blocked.
            BugReport report = new BugReport(this.reportId, this.now, (File) file, Boolean.TRUE.equals(blocked), this.target, this.modalTitle,
                    this.viewName, this.viewTree, this.budget, this.uiState, this.appState, future, steps, logs);
            // The older report is discarded before the new one is installed, so exactly one report
            // is pending when the callback runs.
            BugReport older = BugReporter.pending;
            if (older != null) BugReporter.discardPending(older);
            BugReporter.pending = report;
            this.callback.invoke(report);
        } finally {
            // Runs even when building the report or the callback throws, so the capturing flag is
            // never left set.
            BugReporter.capturing = false;
        }
        return Unit.INSTANCE;
    }
}
