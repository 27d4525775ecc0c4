// Stand-in for Compose UI graphics' Shadow; compile-only (TextStyleMerger).
package androidx.compose.ui.graphics;

public final class Shadow {
    /** Shadow.Companion */
    public static final class Companion {
        public static final Shadow None = new Shadow();

        private Companion() {
        }
    }
}
