// Stand-in for Compose UI's IntOffset(x, y) packing; compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.ui.unit;

public final class IntOffsetKt {
    private IntOffsetKt() {
    }

    public static long IntOffset(int x, int y) {
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }
}
