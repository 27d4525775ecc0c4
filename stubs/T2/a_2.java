// Stand-in for Play services' ConnectionResult (T2.a_2); compile-only (signin/* copies).
package T2;

public final class a_2 extends X2.a_2 {
    public static final android.os.Parcelable.Creator<a_2> CREATOR = new k3.I_2(2);

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
    }
}
