// Stand-in for Play services' ConnectionResult; compile-only (signin/* copies).
package com.google.android.gms.common;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreator;

public final class ConnectionResult extends AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator<ConnectionResult> CREATOR = new SafeParcelableCreator(2);

    /**
     * Empty here; Play services writes the result's fields.
     */
    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
    }
}
