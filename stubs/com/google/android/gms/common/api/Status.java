// Stand-in for Play services' Status: RESULT_SUCCESS, RESULT_INTERNAL_ERROR, statusCode; compile-only (signin/*
// copies).
package com.google.android.gms.common.api;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreator;

public final class Status extends AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator<Status> CREATOR = new SafeParcelableCreator(0);
    public static final Status RESULT_SUCCESS = new Status(0);
    public static final Status RESULT_INTERNAL_ERROR = new Status(8);

    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        // Bare code only; Play services also parcels message and intent in safe-parcel form.
        out.writeInt(statusCode);
    }
}
