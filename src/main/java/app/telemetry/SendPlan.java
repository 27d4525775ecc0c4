/*
 * Immutable value holding six results: remove, retry, pauseUntil, permanent, downgradeToV1 and
 * degraded. The constructor accepts a bit mask that replaces some arguments with defaults. equals
 * compares all six fields null-safely. hashCode folds them in declaration order with multiplier
 * 31, with null pauseUntil and degraded contributing 0.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class SendPlan {
    public final List remove;
    public final List retry;
    public final Long pauseUntil;
    public final Map<String, Integer> permanent;
    public final boolean downgradeToV1;
    public final List degraded;

    /**
     * Mask examples: with defaults 0x30, downgradeToV1 is false and degraded is null whatever is
     * passed in; with 0, both arguments are used as given. Other bits have no effect here.
     */
    public SendPlan(List remove, List retry, Long pauseUntil, Map permanent, boolean downgradeToV1, ArrayList degraded, int defaults) {
        // Bits 0x10 and 0x20 of the mask select the defaults for downgradeToV1 and degraded.
        boolean downgrade = (defaults & 0x10) != 0 ? false : downgradeToV1;
        ArrayList degradedList = (defaults & 0x20) != 0 ? null : degraded;
        this.remove = remove;
        this.retry = retry;
        this.pauseUntil = pauseUntil;
        this.permanent = permanent;
        this.downgradeToV1 = downgrade;
        this.degraded = degradedList;
    }

    public boolean equals(Object other) {
        Boolean thisDowngrade;
        List thisDegraded;
        List otherDegraded;
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendPlan)) {
            return false;
        }
        SendPlan sendPlan = (SendPlan) other;
        List otherRemove = sendPlan.remove;
        if (!Intrinsics.areEqual(this.remove, otherRemove)) {
            return false;
        }
        List otherRetry = sendPlan.retry;
        if (!Intrinsics.areEqual(this.retry, otherRetry)) {
            return false;
        }
        Long otherPauseUntil = sendPlan.pauseUntil;
        if (!Intrinsics.areEqual(this.pauseUntil, otherPauseUntil)) {
            return false;
        }
        Map otherPermanent = sendPlan.permanent;
        if (!Intrinsics.areEqual(this.permanent, otherPermanent)) {
            return false;
        }
        // The booleans are boxed only to reuse the same null-safe comparison as the other fields.
        thisDowngrade = Boolean.valueOf(this.downgradeToV1);
        Boolean otherDowngrade = Boolean.valueOf(sendPlan.downgradeToV1);
        if (!Intrinsics.areEqual(thisDowngrade, otherDowngrade)) {
            return false;
        }
        thisDegraded = this.degraded;
        otherDegraded = sendPlan.degraded;
        return Intrinsics.areEqual(thisDegraded, otherDegraded);
    }

    /**
     * remove, retry and permanent must be non-null, because their hashCode is called directly;
     * pauseUntil and degraded may be null.
     */
    public int hashCode() {
        int hash = this.remove.hashCode() * 31;
        int withRetry = (this.retry.hashCode() + hash) * 31;
        Long pauseUntil = this.pauseUntil;
        int withPause = (withRetry + (pauseUntil == null ? 0 : pauseUntil.hashCode())) * 31;
        int withDowngrade = HashCombiner.combineBoolean((this.permanent.hashCode() + withPause) * 31, 31, this.downgradeToV1);
        List degraded = this.degraded;
        return withDowngrade + (degraded != null ? degraded.hashCode() : 0);
    }

    public String toString() {
        return "SendPlan(remove=" + this.remove + ", retry=" + this.retry + ", pauseUntil=" + this.pauseUntil + ", permanent=" + this.permanent + ", downgradeToV1=" + this.downgradeToV1 + ", degraded=" + this.degraded + ")";
    }
}
