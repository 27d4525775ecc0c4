// Stand-in for Play services' ResolveAccountRequest (the sign-in request's payload); compile-only.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ResolveAccountRequest extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
    }
}
