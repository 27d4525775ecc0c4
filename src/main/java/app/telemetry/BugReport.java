package app.telemetry;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * What one capture collected for the report form: the screenshot (null when blocked or failed),
 * the element under the touch, the screen's view tree and state, and the log lines. logs holds the
 * lines already read when the form opens (empty if the read had not finished or failed);
 * logsFuture is waited on at send. steps is the step log as it was at capture, or null to use the
 * live log.
 */
public final class BugReport {
    public final String id;
    public final long capturedAt;
    public final File screenshot;
    public final boolean screenshotBlocked;
    public final BugTarget target;
    public final String modalTitle;
    public final String viewName;
    public final List viewTree;
    public final TraversalBudget traversalStats;
    public final JSONObject uiState;
    public final JSONObject appState;
    public final Future logsFuture;
    public final List steps;
    public final List logs;

    public BugReport(String id, long capturedAt, File screenshot, boolean screenshotBlocked, BugTarget target, String modalTitle, String viewName, List viewTree, TraversalBudget traversalStats, JSONObject uiState, JSONObject appState, Future logsFuture, List steps, List logs) {
        this.id = id;
        this.capturedAt = capturedAt;
        this.screenshot = screenshot;
        this.screenshotBlocked = screenshotBlocked;
        this.target = target;
        this.modalTitle = modalTitle;
        this.viewName = viewName;
        this.viewTree = viewTree;
        this.traversalStats = traversalStats;
        this.uiState = uiState;
        this.appState = appState;
        this.logsFuture = logsFuture;
        this.steps = steps;
        this.logs = logs;
    }
}
