// Stand-in for Compose UI text's TextForegroundStyle and its Unspecified style; compile-only (TextStyleMerger).
package androidx.compose.ui.text.style;

public interface TextForegroundStyle {
    /** TextForegroundStyle.Unspecified */
    final class Unspecified implements TextForegroundStyle {
        public static final Unspecified INSTANCE = new Unspecified();

        private Unspecified() {
        }
    }
}
