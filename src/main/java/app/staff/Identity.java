package app.staff;

/**
 * Value type whose three fields must all be non-null, checked in the constructor.
 */
public final class Identity {
    public final String sub;
    public final String ownerId;
    public final String dataBucket;

    public Identity(String sub, String ownerId, String dataBucket) {
        i4.h.e(sub, "sub");
        i4.h.e(ownerId, "ownerId");
        i4.h.e(dataBucket, "dataBucket");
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
        Identity identity = (Identity) obj;
        if (!i4.h.a(this.sub, identity.sub) || !i4.h.a(this.ownerId, identity.ownerId) || !i4.h.a(this.dataBucket, identity.dataBucket)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same three fields that equals compares, so equal identities get equal hashes.
     */
    public final int hashCode() {
        return this.dataBucket.hashCode() + G2.c_2.d(this.sub.hashCode() * 31, 31, this.ownerId);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Identity(sub=");
        sb.append(this.sub);
        sb.append(", ownerId=");
        sb.append(this.ownerId);
        sb.append(", dataBucket=");
        return G2.c_2.m(sb, this.dataBucket, ")");
    }
}
