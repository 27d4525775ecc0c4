// Stand-in for Compose UI text's TextMotion; compile-only (TextStyleMerger).
package androidx.compose.ui.text.style;

public final class TextMotion {
    /** TextMotion.Companion */
    public static final class Companion {
        public static final TextMotion Static = new TextMotion();

        private Companion() {
        }
    }
}
