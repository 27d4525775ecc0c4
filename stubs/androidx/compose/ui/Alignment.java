// Stand-in for Compose UI's Alignment, with its Horizontal and Vertical kinds and the Companion constants the
// code uses.
package androidx.compose.ui;

public class Alignment {
    /** Alignment.Horizontal */
    public static class Horizontal {
    }

    /** Alignment.Vertical */
    public static class Vertical {
    }

    /** Alignment.Companion */
    public static final class Companion {
        public static final Alignment TopStart = new Alignment();
        public static final Alignment Center = new Alignment();
        public static final Alignment BottomCenter = new Alignment();
        public static final Alignment TopEnd = new Alignment();
        public static final Vertical CenterVertically = new Vertical();
        public static final Horizontal Start = new Horizontal();
        public static final Horizontal CenterHorizontally = new Horizontal();

        private Companion() {
        }
    }
}
