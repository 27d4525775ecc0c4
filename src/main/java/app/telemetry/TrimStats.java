/*
 * Value type with four final fields: evicted and expired counts, a character-to-count map, and a
 * wouldDrop count. The map is stored as passed, not copied. equals, hashCode and toString all
 * cover the same four fields.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

import app.util.HashCombiner;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrimStats {
    public final int evicted;
    public final int expired;
    public final Map<Character, Integer> wouldKeep;
    public final int wouldDrop;

    /**
     * Each set bit in mask replaces an argument with its default: 1 evicted, 2 expired, 4
     * wouldKeep (empty map) and 8 wouldDrop (0). For example, mask 5 zeroes evicted and empties
     * wouldKeep whatever was passed.
     */
    public TrimStats(int evicted, int expired, HashMap wouldKeep, int wouldDrop, int mask) {
        Map keep = wouldKeep;
        if ((mask & 1) != 0) {
            evicted = 0;
        }
        if ((mask & 2) != 0) {
            expired = 0;
        }
        if ((mask & 4) != 0) {
            keep = MapsKt.emptyMap();
        }
        // The null check runs after the mask is applied, so a null map is accepted whenever bit 4
        // is set.
        Intrinsics.checkNotNullParameter(keep, "wouldKeep");
        if ((mask & 8) != 0) {
            wouldDrop = 0;
        }
        this.evicted = evicted;
        this.expired = expired;
        this.wouldKeep = keep;
        this.wouldDrop = wouldDrop;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrimStats)) {
            return false;
        }
        TrimStats other = (TrimStats) obj;
        if (this.evicted != other.evicted) {
            return false;
        }
        if (this.expired != other.expired) {
            return false;
        }
        // Intrinsics.areEqual compares the maps by content, so two instances holding different but
        // equal maps are equal.
        if (!Intrinsics.areEqual(this.wouldKeep, other.wouldKeep)) {
            return false;
        }
        return this.wouldDrop == other.wouldDrop;
    }

    @Override
    public final int hashCode() {
        // Mixes evicted, expired and the map through HashCombiner.combineInt, then folds in
        // wouldDrop as hash * 31 plus its hash, so every field used by equals feeds the result.
        int hash = HashCombiner.combineInt(this.expired, Integer.hashCode(this.evicted) * 31, 31) + this.wouldKeep.hashCode();
        return Integer.hashCode(this.wouldDrop) + (hash * 31);
    }

    @Override
    public final String toString() {
        int evicted = this.evicted;
        int expired = this.expired;
        Map wouldKeep = this.wouldKeep;
        int wouldDrop = this.wouldDrop;
        StringBuilder sb = new StringBuilder();
        sb.append("TrimStats(evicted=");
        sb.append(evicted);
        sb.append(", expired=");
        sb.append(expired);
        sb.append(", wouldKeep=");
        sb.append(wouldKeep);
        sb.append(", wouldDrop=");
        sb.append(wouldDrop);
        sb.append(")");
        return sb.toString();
    }
}
