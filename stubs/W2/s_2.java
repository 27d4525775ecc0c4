// Stand-in for a Play services sign-in parcelable (W2.s_2: resolve-account request/response); compile-only.
package W2;

public final class s_2 extends X2.a_2 {
    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
    }
}
