// Stand-in for Compose UI's RectangleShape (B0.C_2.a), Color(long) (B0.C_2.b, ARGB packed as Compose does),
// Color.toArgb (t) and BlendMode.toPorterDuffMode (v).
package B0;

public final class C_2 {
    public static final J3.b_2 a = new J3.b_2();

    private C_2() {
    }

    public static long b(long argb) {
        return argb << 32;
    }

    public static int t(long color) {
        return (int) (color >>> 32);
    }

    public static android.graphics.PorterDuff.Mode v(int blendMode) {
        return blendMode == 5 ? android.graphics.PorterDuff.Mode.SRC_IN : android.graphics.PorterDuff.Mode.SRC_OVER;
    }
}
