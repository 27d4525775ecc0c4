// Stand-in for Compose text's TextDirection equality (app.compose.text.style.TextDirection); compile-only (TextStyleMerger).
package app.compose.text.style;

public final class TextDirection {
    private TextDirection() {
    }

    public static boolean matches(int value, int other) {
        return value == other;
    }
}
