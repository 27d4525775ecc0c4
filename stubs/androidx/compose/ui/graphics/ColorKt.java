// Stand-in for Compose UI's ColorKt: Color(long) (ARGB packed as Compose does) and Color.toArgb.
package androidx.compose.ui.graphics;

public final class ColorKt {
    private ColorKt() {
    }

    public static long Color(long argb) {
        return argb << 32;
    }

    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }
}
