// Stand-in for Compose UI's Color.Companion (B0.r_2): b Black, c White, h_2 its stability flag ($stable, read by BridgeStatusPanels).
package B0;

public final class r_2 {
    public static final long b = 0xFF000000L << 32;
    public static final long c = 0xFFFFFFFFL << 32;
    public static final int h_2 = 0;
}
