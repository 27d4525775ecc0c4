// Stand-in for Play services' AbstractSafeParcelable (X2.a_2); compile-only (signin/* copies).
package X2;

public abstract class a_2 implements android.os.Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
