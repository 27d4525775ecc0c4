/*
 * Holds one recorded process exit as an immutable value: its numeric reason, status, time,
 * importance, description, rssKb and an optional main-thread stack. Equality compares all seven
 * fields, with null-safe checks for the two strings, and hashCode draws on the same seven, so
 * records that are equal give equal hashes and can serve as map keys or set members.
 */
package app.telemetry;

import app.util.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class ExitRecord {
    public final String description;
    public final int importance;
    /**
     * May be null; equals, hashCode and toString all accept that.
     */
    public final String mainStack;
    public final int reason;
    public final long rssKb;
    public final int status;
    public final long timestamp;

    public ExitRecord(int reason, int status, long timestamp, int importance, String description, long rssKb, String mainStack) {
        this.reason = reason;
        this.status = status;
        this.timestamp = timestamp;
        this.importance = importance;
        this.description = description;
        this.rssKb = rssKb;
        this.mainStack = mainStack;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExitRecord)) {
            return false;
        }
        ExitRecord exitRecord = (ExitRecord) other;
        if (this.reason != exitRecord.reason) {
            return false;
        }
        if (this.status != exitRecord.status) {
            return false;
        }
        if (this.timestamp != exitRecord.timestamp) {
            return false;
        }
        if (this.importance != exitRecord.importance) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, exitRecord.description)) {
            return false;
        }
        if (this.rssKb != exitRecord.rssKb) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mainStack, exitRecord.mainStack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order, multiplying by 31 between steps; a null
        // description or mainStack adds 0, and the last field is added without a final multiply.
        int hash = Integer.hashCode(this.reason) * 31;
        int withStatus = HashCombiner.combineInt(this.status, hash, 31);
        int withTimestamp = HashCombiner.combineLong(this.timestamp, withStatus, 31);
        int withImportance = HashCombiner.combineInt(this.importance, withTimestamp, 31);
        int withDescription = (withImportance + (this.description == null ? 0 : this.description.hashCode())) * 31;
        int withRss = HashCombiner.combineLong(this.rssKb, withDescription, 31);
        return withRss + (this.mainStack != null ? this.mainStack.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints under the name "Record" rather than the class name, listing every field in
        // constructor order.
        return "Record(reason=" + this.reason + ", status=" + this.status + ", timestamp=" + this.timestamp + ", importance=" + this.importance + ", description=" + this.description + ", rssKb=" + this.rssKb + ", mainStack=" + this.mainStack + ")";
    }
}
