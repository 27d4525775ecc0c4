// Stand-in for Material 3's ColorScheme (h0.K_2): p background, w error.
package h0;

public final class K_2 {
    public final long p = 0xFFFFFFFFL << 32;
    public final long w = 0xFFB3261EL << 32;
}
