// Stand-in for Material 3's ColorScheme: the background and error colours.
package androidx.compose.material3;

public final class ColorScheme {
    public final long background = 0xFFFFFFFFL << 32;
    public final long error = 0xFFB3261EL << 32;
}
