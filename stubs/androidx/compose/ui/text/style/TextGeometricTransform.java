// Stand-in for Compose UI text's TextGeometricTransform; compile-only (TextStyleMerger).
package androidx.compose.ui.text.style;

public final class TextGeometricTransform {
    /** TextGeometricTransform.Companion */
    public static final class Companion {
        public static final TextGeometricTransform None = new TextGeometricTransform();

        private Companion() {
        }
    }
}
