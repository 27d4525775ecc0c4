/*
 * Describes a UI element that a report points at, by kind, name, class, label, tag, resource id,
 * role, path and box. resolveId prefers a non-blank tag and falls back to the resource id with an
 * "id/" prefix, while testId reads the tag alone. equals compares all nine fields, the box by
 * content.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BugTarget {
    public final int[] box;
    public final String cls;
    public final String kind;
    public final String label;
    public final String name;
    public final List path;
    public final String resId;
    public final String role;
    public final String tag;

    // Bits set in mask leave the matching optional argument at its default (null).
    public BugTarget(String kind, String name, String cls, String label, String tag, String resId, String role, List path, int[] box, int mask) {
        // Only bits 4, 16 and 32 are read, and they null cls, tag and resId; every other argument
        // is stored as given. Example: mask 36 (4 + 32) nulls cls and resId but keeps tag.
        String clsValue = (mask & 4) != 0 ? null : cls;
        String tagValue = (mask & 16) != 0 ? null : tag;
        String resIdValue = (mask & 32) != 0 ? null : resId;
        this.kind = kind;
        this.name = name;
        this.cls = clsValue;
        this.label = label;
        this.tag = tagValue;
        this.resId = resIdValue;
        this.role = role;
        this.path = path;
        this.box = box;
    }

    /**
     * The tag takes priority and is returned unchanged. Otherwise the resource id is returned with
     * an "id/" prefix. Returns null when neither passes the StringsKt.isBlank check or both are null.
     */
    public final String resolveId() {
        String tagValue = this.tag;
        if (tagValue != null) {
            if (StringsKt.isBlank(tagValue)) {
                tagValue = null;
            }
            if (tagValue != null) {
                return tagValue;
            }
        }
        // Example: tag "  " with resId "btn_ok" gives "id/btn_ok"; a blank resId gives null.
        String resIdValue = this.resId;
        if (resIdValue != null) {
            return !StringsKt.isBlank(resIdValue) ? "id/".concat(resIdValue) : null;
        }
        return null;
    }

    /**
     * The test tag (Compose testTag or a String view tag) when it is not blank, else null.
     */
    public final String testId() {
        String tagValue = this.tag;
        // Unlike resolveId, there is no fallback to resId.
        return tagValue != null && !StringsKt.isBlank(tagValue) ? tagValue : null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BugTarget)) {
            return false;
        }
        BugTarget bugTarget = (BugTarget) obj;
        return Intrinsics.areEqual(this.kind, bugTarget.kind) && Intrinsics.areEqual(this.name, bugTarget.name) && Intrinsics.areEqual(this.cls, bugTarget.cls) && Intrinsics.areEqual(this.label, bugTarget.label) && Intrinsics.areEqual(this.tag, bugTarget.tag) && Intrinsics.areEqual(this.resId, bugTarget.resId) && Intrinsics.areEqual(this.role, bugTarget.role) && Intrinsics.areEqual(this.path, bugTarget.path) && Arrays.equals(this.box, bugTarget.box);
    }

    @Override
    public final int hashCode() {
        // The box is left out because an int[] inside the list would hash by identity, so targets
        // equal under Arrays.equals could get different hashes.
        return CollectionsKt.listOf(new Object[]{this.kind, this.name, this.cls, this.label, this.tag, this.resId, this.role, this.path}).hashCode();
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the box values rather than the array's identity.
        String boxText = Arrays.toString(this.box);
        StringBuilder sb = new StringBuilder();
        sb.append("BugTarget(kind=");
        sb.append(this.kind);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", cls=");
        sb.append(this.cls);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", resId=");
        sb.append(this.resId);
        sb.append(", role=");
        sb.append(this.role);
        sb.append(", path=");
        sb.append(this.path);
        sb.append(", box=");
        sb.append(boxText);
        sb.append(")");
        return sb.toString();
    }
}
