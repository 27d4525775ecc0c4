package app.staff;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.HashCombiner;

/**
 * Location rule for one user: isOwner means no restriction, a non-null allowed lists the permitted
 * IDs, and primary is a single fallback ID.
 */
public final class StaffLocationAccess {
    /**
     * Shared instance with no list and no primary. For it, filterByAllowed returns null on null
     * input and returns any other input unchanged.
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
     * On null input, returns the IDs the user may see, or null for the owner. If allowed is null,
     * a non-null input is returned as is, even when a primary is set.
     */
    public final List filterByAllowed(List list) {
        List listP2;
        List list2 = this.allowed;
        if (list == null) {
            // Nothing to filter: the owner is unrestricted, staff get their allowed or primary locations
            if (this.isOwner) {
                return null;
            }
            if (list2 != null) {
                listP2 = list2;
            } else {
                String str = this.primary;
                listP2 = str != null ? CollectionsKt.listOf(str) : CollectionsKt.emptyList();
            }
            return CollectionsKt.toList(listP2);
        }
        if (list2 == null) {
            return list;
        }
        // Keeps input order and duplicates. An empty allowed list gives an empty result.
        ArrayList filtered = new ArrayList();
        for (Object obj : list) {
            String str2 = (String) obj;
            Intrinsics.checkNotNullParameter(str2, "it");
            if (!list2.isEmpty()) {
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    if (StringsKt.equals((String) it.next(), str2, true)) {
                        filtered.add(obj);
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
        StaffLocationAccess staffLocationAccess = (StaffLocationAccess) obj;
        if (this.isOwner == staffLocationAccess.isOwner && Intrinsics.areEqual(this.allowed, staffLocationAccess.allowed) && Intrinsics.areEqual(this.primary, staffLocationAccess.primary)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int iHashCode = Boolean.hashCode(this.isOwner) * 31;
        List list = this.allowed;
        int iHashCode2 = (iHashCode + (list == null ? 0 : list.hashCode())) * 31;
        String str = this.primary;
        return iHashCode2 + (str != null ? str.hashCode() : 0);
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
