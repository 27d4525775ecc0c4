// Stand-in for Compose UI text's LineBreak: Companion.Simple; compile-only (TextStyleMerger).
package androidx.compose.ui.text.style;

public final class LineBreak {
    /** LineBreak.Companion */
    public static final class Companion {
        public static final int Simple = 1;

        private Companion() {
        }
    }
}
