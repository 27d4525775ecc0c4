/*
 * The result of access parsing: whether the user is an owner, which location ids they may see, and
 * a primary location. filterByAllowed applies it to a candidate id list. A null allowed list means
 * no restriction, and an empty one allows nothing.
 */
package app.staff;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.HashCombiner;

public final class StaffLocationAccess {
    /**
     * Owner access has no allowed list and no primary, so filterByAllowed passes any given list
     * through and returns null for a null list.
     */
    public static final StaffLocationAccess OWNER_ACCESS = new StaffLocationAccess(true, null, null);
    public final boolean isOwner;
    public final List allowed;
    public final String primary;

    public StaffLocationAccess(boolean isOwner, List allowed, String primary) {
        this.isOwner = isOwner;
        this.allowed = allowed;
        this.primary = primary;
    }

    /**
     * For a non-null list, keeps the ids that match an allowed id ignoring case, in input order
     * and input spelling; for example, allowed ["A"] with ids ["a","b"] gives ["a"]. When allowed
     * is null, the given list itself is returned.
     */
    public final List filterByAllowed(List ids) {
        List visible;
        List allowed = this.allowed;
        if (ids == null) {
            // Nothing to filter: the owner is unrestricted, staff get their allowed or primary locations
            if (this.isOwner) {
                return null;
            }
            if (allowed != null) {
                visible = allowed;
            } else {
                String primary = this.primary;
                visible = primary != null ? CollectionsKt.listOf(primary) : CollectionsKt.emptyList();
            }
            // The primary is used only here, when no list is given and allowed is null.
            return CollectionsKt.toList(visible);
        }
        if (allowed == null) {
            return ids;
        }
        ArrayList filtered = new ArrayList();
        for (Object item : ids) {
            String id = (String) item;
            // A null entry in ids throws here.
            Intrinsics.checkNotNullParameter(id, "it");
            if (!allowed.isEmpty()) {
                Iterator it = allowed.iterator();
                while (it.hasNext()) {
                    if (StringsKt.equals((String) it.next(), id, true)) {
                        filtered.add(item);
                        break;
                    }
                }
            }
        }
        return filtered;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaffLocationAccess)) {
            return false;
        }
        StaffLocationAccess other = (StaffLocationAccess) obj;
        if (this.isOwner == other.isOwner && Intrinsics.areEqual(this.allowed, other.allowed) && Intrinsics.areEqual(this.primary, other.primary)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes isOwner, allowed and primary with multiplier 31, counting null as 0, to match the
     * three-field equals.
     */
    public final int hashCode() {
        int ownerHash = Boolean.hashCode(this.isOwner) * 31;
        List allowed = this.allowed;
        int allowedHash = (ownerHash + (allowed == null ? 0 : allowed.hashCode())) * 31;
        String primary = this.primary;
        return allowedHash + (primary != null ? primary.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StaffLocationAccess(isOwner=");
        sb.append(this.isOwner);
        sb.append(", allowed=");
        sb.append(this.allowed);
        sb.append(", primary=");
        return HashCombiner.appendAndBuild(sb, this.primary, ")");
    }
}
