// Stand-in for Compose UI's Color: its Companion constants, packed as Compose packs them.
package androidx.compose.ui.graphics;

public final class Color {
    private Color() {
    }

    /** Color.Companion */
    public static final class Companion {
        public static final long Black = 0xFF000000L << 32;
        public static final long White = 0xFFFFFFFFL << 32;
        public static final long Unspecified = 16L;

        private Companion() {
        }
    }
}
