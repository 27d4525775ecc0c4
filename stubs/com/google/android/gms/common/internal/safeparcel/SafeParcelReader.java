// Stand-in for Play services' SafeParcelReader: createParcelable reads a parcelable, ensureAtEnd checks the end;
// compile-only (signin/* copies).
package com.google.android.gms.common.internal.safeparcel;

public final class SafeParcelReader {
    private SafeParcelReader() {
    }

    public static Object createParcelable(android.os.Parcel in, android.os.Parcelable.Creator creator) {
        return in.readInt() == 0 ? null : creator.createFromParcel(in);
    }

    public static void ensureAtEnd(android.os.Parcel in) {
    }
}
