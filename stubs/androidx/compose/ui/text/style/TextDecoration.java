// Stand-in for Compose UI text's TextDecoration; compile-only (TextStyleMerger).
package androidx.compose.ui.text.style;

public final class TextDecoration {
    /** TextDecoration.Companion */
    public static final class Companion {
        public static final TextDecoration None = new TextDecoration();

        private Companion() {
        }
    }
}
