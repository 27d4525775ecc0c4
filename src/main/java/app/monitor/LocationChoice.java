/*
 * Pairs a non-null id with a non-null name as an immutable value, and uses both fields for
 * equality, hashing and the text form.
 */
package app.monitor;

import kotlin.jvm.internal.Intrinsics;

public final class LocationChoice {

    public final String id;
    public final String name;

    public LocationChoice(String id, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocationChoice)) return false;
        LocationChoice locationChoice = (LocationChoice) other;
        return Intrinsics.areEqual(this.id, locationChoice.id) && Intrinsics.areEqual(this.name, locationChoice.name);
    }

    public final int hashCode() {
        // Example: for id "a" and name "b" the hash is 98 + 97 * 31 = 3105, because a
        // one-character String hashes to its char code.
        return this.name.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        return "LocationChoice(id=" + this.id + ", name=" + this.name + ")";
    }
}
