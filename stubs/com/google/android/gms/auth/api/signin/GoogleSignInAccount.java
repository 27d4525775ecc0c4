// Stand-in for Play services' GoogleSignInAccount; compile-only (signin/* copies).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount extends X2.a_2 {
    public static final android.os.Parcelable.Creator<GoogleSignInAccount> CREATOR = new k3.I_2(1);

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
    }
}
