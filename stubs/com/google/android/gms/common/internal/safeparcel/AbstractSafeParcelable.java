// Stand-in for Play services' AbstractSafeParcelable; compile-only (signin/* copies).
package com.google.android.gms.common.internal.safeparcel;

public abstract class AbstractSafeParcelable implements android.os.Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
