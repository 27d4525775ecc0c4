/*
 * Holds the three texts shown for staff location states: none assigned, load failure and the retry
 * label. Equality, hashing and text form cover all three.
 */
package app.staff;

import kotlin.jvm.internal.Intrinsics;
import app.util.HashCombiner;

public final class StaffLocationStrings {
    public final String noneAssigned;
    public final String retry;
    public final String unavailable;

    /**
     * The argument order is noneAssigned, unavailable, retry, which differs from the field order.
     * Each argument is checked, so a null is rejected before any field is set.
     */
    public StaffLocationStrings(String noneAssigned, String unavailable, String retry) {
        Intrinsics.checkNotNullParameter(noneAssigned, "noneAssigned");
        Intrinsics.checkNotNullParameter(unavailable, "unavailable");
        Intrinsics.checkNotNullParameter(retry, "retry");
        this.noneAssigned = noneAssigned;
        this.unavailable = unavailable;
        this.retry = retry;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaffLocationStrings)) {
            return false;
        }
        StaffLocationStrings other = (StaffLocationStrings) obj;
        if (!Intrinsics.areEqual(this.noneAssigned, other.noneAssigned) || !Intrinsics.areEqual(this.unavailable, other.unavailable) || !Intrinsics.areEqual(this.retry, other.retry)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash of noneAssigned is scaled by 31 and combined with unavailable through
        // HashCombiner, and then the hash of retry is added.
        return this.retry.hashCode() + HashCombiner.combineString(this.noneAssigned.hashCode() * 31, 31, this.unavailable);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StaffLocationStrings(noneAssigned=");
        sb.append(this.noneAssigned);
        sb.append(", unavailable=");
        sb.append(this.unavailable);
        sb.append(", retry=");
        return HashCombiner.appendAndBuild(sb, this.retry, ")");
    }
}
