/*
 * Immutable value holding a v2 flag, a shadowPreview flag and a reason string. Equality compares
 * all three fields. hashCode combines v2, then shadowPreview, then reason with multiplier 31.
 */
package app.telemetry;

import app.util.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class TransportPlan {
    public final boolean v2;
    public final boolean shadowPreview;
    public final String reason;

    /**
     * reason is not checked here, yet hashCode calls reason.hashCode() directly, so hashing
     * requires a non-null reason.
     */
    public TransportPlan(boolean v2, boolean shadowPreview, String reason) {
        this.v2 = v2;
        this.shadowPreview = shadowPreview;
        this.reason = reason;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransportPlan)) {
            return false;
        }
        TransportPlan transportPlan = (TransportPlan) other;
        if (this.v2 != transportPlan.v2) {
            return false;
        }
        if (this.shadowPreview != transportPlan.shadowPreview) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, transportPlan.reason)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hash = HashCombiner.combineBoolean(Boolean.hashCode(this.v2) * 31, 31, this.shadowPreview);
        return this.reason.hashCode() + hash;
    }

    public String toString() {
        return HashCombiner.appendAndBuild(new StringBuilder("TransportPlan(v2=").append(this.v2).append(", shadowPreview=").append(this.shadowPreview)
                .append(", reason="), this.reason, ")");
    }
}
