// Stand-in for Play services' SafeParcelWriter (app.compose.util.b6): h begins an object header, i finishes it,
// j writes a field header, c a parcelable field, d a string field; compile-only (signin/* copies).
package app.compose.util;

public final class b6 {
    private b6() {
    }

    public static int h(android.os.Parcel out, int header) {
        return out.dataPosition();
    }

    public static void i(android.os.Parcel out, int start) {
    }

    public static void j(android.os.Parcel out, int id, int size) {
        out.writeInt(size << 16 | id);
    }

    public static void c(android.os.Parcel out, int id, android.os.Parcelable value, int flags) {
        out.writeParcelable(value, flags);
    }

    public static void d(android.os.Parcel out, int id, String value) {
        out.writeString(value);
    }
}
