// Stand-in for Compose UI text's TypefaceResult: Immutable, a resolved typeface (value); compile-only.
package androidx.compose.ui.text.font;

public class TypefaceResult {
    /** TypefaceResult.Immutable */
    public static class Immutable extends TypefaceResult {
        public Object value;
    }
}
