// Stand-in for Compose unit's TextUnit.isUnspecified (app.compose.util.PackedFloatUtils); compile-only (TextStyleMerger).
package app.compose.util;

public final class PackedFloatUtils {
    private PackedFloatUtils() {
    }

    /** TextUnit.isUnspecified: no unit type in the packed value. */
    public static boolean hasNoHighBits(long packed) {
        return (packed & 0xFF00000000L) == 0L;
    }
}
