// Stand-in for Compose UI's TextUnitKt: the .sp extension (the size is not used here) and TextUnit.isUnspecified
// (TextStyleMerger).
package androidx.compose.ui.unit;

public final class TextUnitKt {
    private TextUnitKt() {
    }

    public static long getSp(int value) {
        return value;
    }

    /** TextUnit.isUnspecified: no unit type in the packed value. */
    public static boolean isUnspecified(long packed) {
        return (packed & 0xFF00000000L) == 0L;
    }
}
