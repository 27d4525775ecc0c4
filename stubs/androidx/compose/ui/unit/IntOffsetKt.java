// Stand-in for Compose UI's IntOffset packing (androidx.compose.ui.unit.IntOffsetKt.pack); compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.ui.unit;

public final class IntOffsetKt {
    private IntOffsetKt() {
    }

    public static long pack(int x, int y) {
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }
}
