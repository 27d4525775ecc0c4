// Stand-in for Play services' SafeParcelWriter: beginObjectHeader, finishObjectHeader, writeHeader (a field
// header), writeParcelable, writeString; compile-only (signin/* copies).
package com.google.android.gms.common.internal.safeparcel;

public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /**
     * Writes no header, unlike Play services, whose finishObjectHeader later fills in its length.
     */
    public static int beginObjectHeader(android.os.Parcel out, int header) {
        return out.dataPosition();
    }

    public static void finishObjectHeader(android.os.Parcel out, int start) {
    }

    public static void writeHeader(android.os.Parcel out, int id, int size) {
        out.writeInt(size << 16 | id);
    }

    public static void writeParcelable(android.os.Parcel out, int id, android.os.Parcelable value, int flags) {
        out.writeParcelable(value, flags);
    }

    public static void writeString(android.os.Parcel out, int id, String value) {
        out.writeString(value);
    }
}
