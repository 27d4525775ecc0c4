// Stand-in for Compose UI's BlendModeColorFilter (B0.k_2); compile-only.
package B0;

public final class k_2 {
    public k_2(long color, int blendMode, android.graphics.ColorFilter nativeFilter) {
    }
}
