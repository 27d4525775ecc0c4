// Stand-in for Compose UI's IntOffset packing (helpers.IntOffsets.pack); compile-only (a ServiceFactory library role no job reaches).
package helpers;

public final class IntOffsets {
    private IntOffsets() {
    }

    public static long pack(int x, int y) {
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }
}
