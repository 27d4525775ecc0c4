// Stand-in for Compose UI text's TextAlign equality; compile-only (TextStyleMerger).
package androidx.compose.ui.text.style;

public final class TextAlign {
    private TextAlign() {
    }

    public static boolean matches(int value, int other) {
        return value == other;
    }
}
