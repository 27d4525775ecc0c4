// Stand-in for Material 3's ColorScheme (androidx.compose.material3.ColorScheme): p background, w error.
package androidx.compose.material3;

public final class ColorScheme {
    public final long p = 0xFFFFFFFFL << 32;
    public final long w = 0xFFB3261EL << 32;
}
