// Stand-in for a Play services sign-in parcelable (W2.r_2: resolve-account request/response); compile-only.
package W2;

public final class r_2 extends X2.a_2 {
    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
    }
}
