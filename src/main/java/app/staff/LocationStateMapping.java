package app.staff;

public abstract class LocationStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[LocationState.values().length];
        try {
            iArr[LocationState.NONE_ASSIGNED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[LocationState.UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
