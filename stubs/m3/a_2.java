// Stand-in for Play services' SafeParcel reading helpers (m3.a_2): a reads a parcelable, b checks the end;
// compile-only (signin/* copies).
package m3;

public final class a_2 {
    private a_2() {
    }

    public static Object a(android.os.Parcel in, android.os.Parcelable.Creator creator) {
        return in.readInt() == 0 ? null : creator.createFromParcel(in);
    }

    public static void b(android.os.Parcel in) {
    }
}
