// Stand-in for Compose text's Hyphens equality (app.compose.text.style.Hyphens); compile-only (TextStyleMerger).
package app.compose.text.style;

public final class Hyphens {
    private Hyphens() {
    }

    public static boolean matches(int value, int other) {
        return value == other;
    }
}
