// Stand-in for Play services' GoogleSignInAccount; compile-only (signin/* copies).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreator;

public final class GoogleSignInAccount extends AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator<GoogleSignInAccount> CREATOR = new SafeParcelableCreator(1);

    /**
     * Empty here; Play services writes the account's fields.
     */
    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
    }
}
