// Stand-in for Compose text's TextAlign equality (app.compose.text.style.TextAlign); compile-only (TextStyleMerger).
package app.compose.text.style;

public final class TextAlign {
    private TextAlign() {
    }

    public static boolean matches(int value, int other) {
        return value == other;
    }
}
