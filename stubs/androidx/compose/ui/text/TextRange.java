// Stand-in for Compose UI text's TextRange equality; compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.ui.text;

public final class TextRange {
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
