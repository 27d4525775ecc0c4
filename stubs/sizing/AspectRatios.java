// Stand-in for CameraX's AspectRatioUtil (sizing.AspectRatios): 4:3 and 16:9 in both orientations, matches; compile-only (SeriesStore's CameraX branch).
package sizing;

public final class AspectRatios {
    public static final android.util.Rational PRIMARY_LANDSCAPE = new android.util.Rational(4, 3);
    public static final android.util.Rational PRIMARY_PORTRAIT = new android.util.Rational(3, 4);
    public static final android.util.Rational SECONDARY_LANDSCAPE = new android.util.Rational(16, 9);
    public static final android.util.Rational SECONDARY_PORTRAIT = new android.util.Rational(9, 16);

    private AspectRatios() {
    }

    public static boolean matches(android.util.Size size, android.util.Rational ratio) {
        return ratio != null && ratio.equals(new android.util.Rational(size.getWidth(), size.getHeight()));
    }
}
