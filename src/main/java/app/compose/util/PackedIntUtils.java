package app.compose.util;

import androidx.compose.ui.unit.IntSizeKt;

/** Utility methods for packed integers */
public abstract class PackedIntUtils {

    public static final long packIntPair(int high, int low) {
        // Masking the low int stops its sign bits from overwriting the high half. For example,
        // packIntPair(1, -1) is 0x00000001FFFFFFFF.
        return ((long) high << 32) | ((long) low & 0xFFFFFFFFL);
    }

    /** Splits a packed value into its high and low ints and passes them to {@link IntSizeKt#IntSize}. */
    public static final long unpackSize(long packed) {
        // The arithmetic shift and the int cast restore both signs. 0x00000001FFFFFFFF gives width = 1
        // and height = -1.
        int width = (int) (packed >> 32);
        int height = (int) (packed & 0xFFFFFFFFL);
        return IntSizeKt.IntSize(width, height);
    }
}
