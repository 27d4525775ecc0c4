// Stand-in for Compose UI's BlendModeColorFilterHelper (BlendModeColorFilter, API 29+); compile-only.
package androidx.compose.ui.graphics;

public final class BlendModeColorFilterHelper {
    public static final BlendModeColorFilterHelper INSTANCE = new BlendModeColorFilterHelper();

    public android.graphics.ColorFilter BlendModeColorFilter(long color, int blendMode) {
        // Builds a PorterDuffColorFilter; Compose builds android's BlendModeColorFilter.
        return new android.graphics.PorterDuffColorFilter(ColorKt.toArgb(color), AndroidBlendMode_androidKt.toPorterDuffMode(blendMode));
    }
}
