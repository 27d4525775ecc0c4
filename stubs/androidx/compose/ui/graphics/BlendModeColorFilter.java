// Stand-in for Compose UI's BlendModeColorFilter; compile-only.
package androidx.compose.ui.graphics;

public final class BlendModeColorFilter {
    public BlendModeColorFilter(long color, int blendMode, android.graphics.ColorFilter nativeFilter) {
    }
}
