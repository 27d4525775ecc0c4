// Stand-in for Compose UI text's FontWeight: the Companion constants the code uses.
package androidx.compose.ui.text.font;

public final class FontWeight {
    /** FontWeight.Companion */
    public static final class Companion {
        public static final FontWeight Normal = new FontWeight();
        public static final FontWeight SemiBold = new FontWeight();
        public static final FontWeight Bold = new FontWeight();
        public static final FontWeight ExtraBold = new FontWeight();

        private Companion() {
        }
    }
}
