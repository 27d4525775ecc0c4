// Stand-in for Compose UI text's TextIndent; compile-only (TextStyleMerger).
package androidx.compose.ui.text.style;

public final class TextIndent {
    /** TextIndent.Companion */
    public static final class Companion {
        public static final TextIndent None = new TextIndent();

        private Companion() {
        }
    }
}
