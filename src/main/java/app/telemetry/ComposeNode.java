/*
 * Holds one captured UI node and turns it, with its whole subtree, into JSON for the bug report.
 * Callers fill the mutable text fields and bounds, record flags through setFlag and append
 * children. toJson then walks the tree depth first and writes only the fields that are present,
 * plus a key set to true for each flag.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One node of the captured view tree (an Android view or a Compose semantics node), sent inside
 * the gzipped "state" attachment. Flags are kept only when set.
 */
public final class ComposeNode {
    public final String kind;
    public final String role;
    public String testTag;
    public String text;
    public String editableText;
    public String contentDescription;
    public String stateDesc;
    public int[] bounds;
    public final Map<String, Boolean> flags = new LinkedHashMap<>();
    public final List<ComposeNode> children = new ArrayList<>();

    public ComposeNode(String kind, String role) {
        this.kind = kind;
        this.role = role;
    }

    /**
     * A false value removes the key rather than storing FALSE, so the map only ever holds true
     * entries and toJson can write each key as true.
     */
    public final void setFlag(String name, boolean value) {
        if (value) {
            this.flags.put(name, Boolean.TRUE);
        } else {
            this.flags.remove(name);
        }
    }

    /**
     * Texts go through PiiScrubber like every other free text that leaves the device.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("kind", this.kind);
        if (this.role != null) json.put("role", this.role);
        // The test tag is only truncated, while the texts below are sanitized first and then cut
        // to 100 or 200 chars.
        if (this.testTag != null) json.put("tag", PiiScrubber.truncate(100, this.testTag));
        if (this.text != null) json.put("text", PiiScrubber.truncate(200, PiiScrubber.sanitize(this.text)));
        if (this.editableText != null) json.put("edit", PiiScrubber.truncate(200, PiiScrubber.sanitize(this.editableText)));
        if (this.contentDescription != null) json.put("desc", PiiScrubber.truncate(200, PiiScrubber.sanitize(this.contentDescription)));
        if (this.stateDesc != null) json.put("state", PiiScrubber.truncate(100, PiiScrubber.sanitize(this.stateDesc)));
        // Bounds of any other length are left out entirely; the four values go out in array order
        // as "box".
        if (this.bounds != null && this.bounds.length == 4) {
            json.put("box", new JSONArray().put(this.bounds[0]).put(this.bounds[1]).put(this.bounds[2]).put(this.bounds[3]));
        }
        for (Map.Entry<String, Boolean> flag : this.flags.entrySet()) {
            json.put(flag.getKey(), true);
        }
        // A leaf gets no "children" key; each child serializes its own subtree, so the recursion
        // depth equals the tree depth.
        if (!this.children.isEmpty()) {
            JSONArray kids = new JSONArray();
            for (ComposeNode child : this.children) {
                kids.put(child.toJson());
            }
            json.put("children", kids);
        }
        return json;
    }
}
