// Stand-in for Compose UI's Offset over a packed offset: copy(offset, mask) (the copy with defaults), and
// Companion.Unspecified; compile-only.
package androidx.compose.ui.geometry;

public final class Offset {
    private Offset() {
    }

    public static long copy(long offset, int mask) {
        return offset;
    }

    /** Offset.Companion */
    public static final class Companion {
        public static final long Unspecified = 0x7FC000007FC00000L;

        private Companion() {
        }
    }
}
