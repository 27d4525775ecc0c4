// Stand-in for Jetpack Compose runtime's ObjectParameter equality (app.compose.util.e7.a).
package app.compose.util;

public final class e7 {
    private e7() {
    }

    public static boolean a(int parameter, int other) {
        return parameter == other;
    }
}
