// Stand-in for Compose UI text's Hyphens equality; compile-only (TextStyleMerger).
package androidx.compose.ui.text.style;

public final class Hyphens {
    private Hyphens() {
    }

    public static boolean matches(int value, int other) {
        return value == other;
    }
}
