// Stand-in for Play services' merged SafeParcelable creators (k3.I_2); compile-only: nothing is read back.
package k3;

public final class I_2 implements android.os.Parcelable.Creator {
    private final int variant;

    public I_2(int variant) {
        this.variant = variant;
    }

    @Override
    public Object createFromParcel(android.os.Parcel in) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
