/*
 * An immutable value of three non-null strings, sub, ownerId and dataBucket, whose equality,
 * hashing and text form are all based on those three fields.
 */
package app.staff;

import kotlin.jvm.internal.Intrinsics;
import app.util.HashCombiner;

public final class Identity {
    public final String sub;
    public final String ownerId;
    public final String dataBucket;

    public Identity(String sub, String ownerId, String dataBucket) {
        // Each argument is checked before any field is set, so a null stops construction and no
        // field is ever null, which hashCode and toString depend on.
        Intrinsics.checkNotNullParameter(sub, "sub");
        Intrinsics.checkNotNullParameter(ownerId, "ownerId");
        Intrinsics.checkNotNullParameter(dataBucket, "dataBucket");
        this.sub = sub;
        this.ownerId = ownerId;
        this.dataBucket = dataBucket;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Identity)) {
            return false;
        }
        Identity other = (Identity) obj;
        if (!Intrinsics.areEqual(this.sub, other.sub) || !Intrinsics.areEqual(this.ownerId, other.ownerId) || !Intrinsics.areEqual(this.dataBucket, other.dataBucket)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The sub hash is scaled by 31 and combined with ownerId through HashCombiner, and then
        // the dataBucket hash is added, so equal identities hash alike.
        return this.dataBucket.hashCode() + HashCombiner.combineString(this.sub.hashCode() * 31, 31, this.ownerId);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Identity(sub=");
        sb.append(this.sub);
        sb.append(", ownerId=");
        sb.append(this.ownerId);
        sb.append(", dataBucket=");
        return HashCombiner.appendAndBuild(sb, this.dataBucket, ")");
    }
}
