// Stand-in for Compose UI text's TextDirection equality; compile-only (TextStyleMerger).
package androidx.compose.ui.text.style;

public final class TextDirection {
    private TextDirection() {
    }

    public static boolean matches(int value, int other) {
        return value == other;
    }
}
