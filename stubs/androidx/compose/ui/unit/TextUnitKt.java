// Stand-in for Compose UI unit's TextUnit.isUnspecified; compile-only (TextStyleMerger).
package androidx.compose.ui.unit;

public final class TextUnitKt {
    private TextUnitKt() {
    }

    /** TextUnit.isUnspecified: no unit type in the packed value. */
    public static boolean isUnspecified(long packed) {
        return (packed & 0xFF00000000L) == 0L;
    }
}
