// Stand-in for Play services' SafeParcelReader (m3.a_2): createParcelable reads a parcelable, ensureAtEnd checks
// the end; compile-only (signin/* copies).
package m3;

public final class a_2 {
    private a_2() {
    }

    public static Object createParcelable(android.os.Parcel in, android.os.Parcelable.Creator creator) {
        return in.readInt() == 0 ? null : creator.createFromParcel(in);
    }

    public static void ensureAtEnd(android.os.Parcel in) {
    }
}
