// Stand-in for Play services' Status; compile-only (signin/* copies): S success, W failure.
package com.google.android.gms.common.api;

public final class Status extends X2.a_2 {
    public static final android.os.Parcelable.Creator<Status> CREATOR = new k3.I_2(0);
    public static final Status S = new Status(0);
    public static final Status W = new Status(8);

    public final int a;

    public Status(int statusCode) {
        this.a = statusCode;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeInt(a);
    }
}
