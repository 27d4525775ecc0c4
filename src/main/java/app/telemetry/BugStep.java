/*
 * Immutable record of one user step: a millisecond timestamp, a type, a message and breadcrumb
 * text. recordStep keeps it in the step log and may pass its type and crumb to Telemetry.
 * buildReport sends its t, type and msg. Equality compares all four fields, and hashCode folds
 * them in the same order with multiplier 31.
 */
package app.telemetry;

import app.util.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class BugStep {
    public final long timeMs;
    public final String type;
    public final String msg;
    public final String crumb;

    /**
     * msg and crumb are checked non-null; type is not checked.
     */
    public BugStep(long timeMs, String type, String msg, String crumb) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(crumb, "crumb");
        this.timeMs = timeMs;
        this.type = type;
        this.msg = msg;
        this.crumb = crumb;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BugStep)) {
            return false;
        }
        BugStep bugStep = (BugStep) other;
        if (this.timeMs != bugStep.timeMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, bugStep.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.msg, bugStep.msg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crumb, bugStep.crumb)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashing order is timeMs, type, msg, then crumb; crumb must be non-null because its
        // hashCode is called directly.
        int hash = HashCombiner.combineString(HashCombiner.combineString(Long.hashCode(this.timeMs) * 31, 31, this.type), 31, this.msg);
        return this.crumb.hashCode() + hash;
    }

    public String toString() {
        return HashCombiner.appendAndBuild(new StringBuilder("BugStep(t=").append(this.timeMs).append(", type=").append(this.type).append(", msg=").append(this.msg)
                .append(", crumb="), this.crumb, ")");
    }
}
