// Stand-in for Compose UI's BlendModeColorFilterHelper (B0.l_2.a.a, API 29+); compile-only.
package B0;

public final class l_2 {
    public static final l_2 a = new l_2();

    public android.graphics.ColorFilter a(long color, int blendMode) {
        return new android.graphics.PorterDuffColorFilter(C_2.t(color), C_2.v(blendMode));
    }
}
