/*
 * Holds a non-null id and display name as an immutable value. It has the same shape as
 * LocationChoice but is a separate type, so an instance never equals a LocationChoice.
 */
package app.monitor;

import kotlin.jvm.internal.Intrinsics;

public final class LocationInfo {
    public final String id;
    public final String displayName;

    public LocationInfo(String id, String displayName) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.id = id;
        this.displayName = displayName;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocationInfo)) return false;
        LocationInfo locationInfo = (LocationInfo) other;
        return Intrinsics.areEqual(this.id, locationInfo.id) && Intrinsics.areEqual(this.displayName, locationInfo.displayName);
    }

    public final int hashCode() {
        // The id hash is multiplied by 31 before the name hash is added: id "a" with displayName
        // "b" gives 3105, and the swapped pair gives 97 + 98 * 31 = 3135.
        return this.displayName.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        return "LocationInfo(id=" + id + ", displayName=" + displayName + ")";
    }
}
