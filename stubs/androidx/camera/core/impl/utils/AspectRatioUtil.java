// Stand-in for CameraX's AspectRatioUtil: 4:3 and 16:9 in both orientations, hasMatchingAspectRatio; compile-only
// (SeriesStore's CameraX branch).
package androidx.camera.core.impl.utils;

public final class AspectRatioUtil {
    public static final android.util.Rational ASPECT_RATIO_4_3 = new android.util.Rational(4, 3);
    public static final android.util.Rational ASPECT_RATIO_3_4 = new android.util.Rational(3, 4);
    public static final android.util.Rational ASPECT_RATIO_16_9 = new android.util.Rational(16, 9);
    public static final android.util.Rational ASPECT_RATIO_9_16 = new android.util.Rational(9, 16);

    private AspectRatioUtil() {
    }

    /**
     * Exact match only: 1920x1088 fails 16:9 here, though CameraX accepts such mod-16 sizes.
     */
    public static boolean hasMatchingAspectRatio(android.util.Size size, android.util.Rational ratio) {
        return ratio != null && ratio.equals(new android.util.Rational(size.getWidth(), size.getHeight()));
    }
}
