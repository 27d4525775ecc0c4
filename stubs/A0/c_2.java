// Stand-in for Compose UI's Offset helpers (A0.c_2): a(offset, mask) copy, b Offset.Unspecified; compile-only.
package A0;

public final class c_2 {
    public static final long b = 0x7FC000007FC00000L;

    private c_2() {
    }

    public static long a(long offset, int mask) {
        return offset;
    }
}
