// Stand-in for Play services' Binder stub base (l3.g_2): h(code, in, out) handles a transaction; compile-only.
package l3;

public abstract class g_2 extends android.os.Binder {
    public g_2(int id, String descriptor) {
    }

    public abstract boolean h(int code, android.os.Parcel in, android.os.Parcel out);
}
