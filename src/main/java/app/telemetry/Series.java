/*
 * Immutable value holding a series id, an int sequence, a long cumulative total and a window start
 * in milliseconds. Equality compares all four fields. hashCode folds seriesId, sequence,
 * cumulative and windowStartMs in that order with multiplier 31 through HashCombiner.
 */
package app.telemetry;

import app.util.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class Series {
    public final String seriesId;
    public final int sequence;
    public final long cumulative;
    public final long windowStartMs;

    /**
     * seriesId is checked non-null, so hashCode can call its hashCode directly.
     */
    public Series(String seriesId, int sequence, long cumulative, long windowStartMs) {
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        this.seriesId = seriesId;
        this.sequence = sequence;
        this.cumulative = cumulative;
        this.windowStartMs = windowStartMs;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Series)) {
            return false;
        }
        Series series = (Series) other;
        if (!Intrinsics.areEqual(this.seriesId, series.seriesId)) {
            return false;
        }
        if (this.sequence != series.sequence) {
            return false;
        }
        if (this.cumulative != series.cumulative) {
            return false;
        }
        if (this.windowStartMs != series.windowStartMs) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hash = this.seriesId.hashCode() * 31;
        int withSequence = HashCombiner.combineInt(this.sequence, hash, 31);
        int withCumulative = HashCombiner.combineLong(this.cumulative, withSequence, 31);
        return Long.hashCode(this.windowStartMs) + withCumulative;
    }

    public String toString() {
        return "Series(seriesId=" + this.seriesId + ", sequence=" + this.sequence + ", cumulative=" + this.cumulative + ", windowStartMs=" + this.windowStartMs + ")";
    }
}
