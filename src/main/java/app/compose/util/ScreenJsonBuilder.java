/*
 * Assembles the report's JSON object: the fixed fields v, app and at come first, then target, ui,
 * appState, tree, stats and logs, each added only when its argument is non-null.
 */
package app.compose.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.BugTarget;
import app.telemetry.ComposeNode;
import app.telemetry.PiiScrubber;
import app.telemetry.TraversalBudget;

/**
 * The screen description inside the gzipped "state" attachment of a bug report. Parts that were
 * not collected or not asked for are left out.
 */
public abstract class ScreenJsonBuilder {

    public static JSONObject buildScreenJson(String account, long capturedAt, BugTarget target, JSONObject uiState, JSONObject appState, List viewTree, TraversalBudget stats, List<String> logs) throws JSONException {
        JSONObject json = new JSONObject().put("v", 1).put("app", account).put("at", capturedAt);
        if (target != null) {
            JSONObject targetJson = new JSONObject().put("kind", target.kind);
            if (target.name != null) targetJson.put("name", target.name);
            if (target.cls != null) targetJson.put("cls", target.cls);
            // The label is scrubbed before it is cut to 200 characters, so the cut applies to the
            // scrubbed text.
            if (target.label != null) targetJson.put("label", PiiScrubber.truncate(200, PiiScrubber.sanitize(target.label)));
            String id = target.resolveId();
            if (id != null) targetJson.put("id", id);
            if (target.role != null) targetJson.put("role", target.role);
            // An empty path is left out like a null one.
            if (target.path != null && !target.path.isEmpty()) targetJson.put("path", new JSONArray(target.path));
            // A box is written only with exactly four values; any other length drops it.
            if (target.box != null && target.box.length == 4) {
                targetJson.put("box", new JSONArray().put(target.box[0]).put(target.box[1]).put(target.box[2]).put(target.box[3]));
            }
            json.put("target", targetJson);
        }
        if (uiState != null) json.put("ui", uiState);
        if (appState != null) json.put("appState", appState);
        // An empty list still writes an empty tree array; entries that are not ComposeNode are
        // skipped.
        if (viewTree != null) {
            JSONArray tree = new JSONArray();
            for (Object node : viewTree) {
                if (node instanceof ComposeNode) tree.put(((ComposeNode) node).toJson());
            }
            json.put("tree", tree);
        }
        if (stats != null) {
            // nodes is the budget used, and truncated says whether the budget ran out.
            json.put("stats", new JSONObject().put("nodes", stats.used).put("truncated", stats.exhausted));
        }
        if (logs != null) {
            JSONArray lines = new JSONArray();
            // Each log line is scrubbed, and the lines keep their order.
            for (String line : logs) {
                lines.put(PiiScrubber.sanitize(line));
            }
            json.put("logs", lines);
        }
        return json;
    }
}
