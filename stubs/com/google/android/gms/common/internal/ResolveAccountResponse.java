// Stand-in for Play services' ResolveAccountResponse (part of the sign-in response); compile-only.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ResolveAccountResponse extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
    }
}
