/*
 * Table from a LocationState ordinal to a fixed case number, NONE_ASSIGNED to 1 and UNAVAILABLE to
 * 2. A constant missing at run time is skipped and its entry stays 0.
 */
package app.staff;

public abstract class LocationStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LocationState.values().length];
        try {
            mapping[LocationState.NONE_ASSIGNED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[LocationState.UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
