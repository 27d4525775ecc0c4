// Stand-in for Compose UI text's FontFamily: Companion.Default, and the Resolver (resolve: family, weight, style,
// synthesis); compile-only.
package androidx.compose.ui.text.font;

public class FontFamily {
    /** FontFamily.Companion */
    public static final class Companion {
        public static final FontFamily Default = new FontFamily();

        private Companion() {
        }
    }

    /** FontFamily.Resolver */
    public static class Resolver {
        public Object resolve(FontFamily family, FontWeight weight, int style, int synthesis) {
            return null;
        }
    }
}
