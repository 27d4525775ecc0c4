// Stand-in for Compose UI's TextUnit .sp (app.compose.util.Z6.b): the size is not used here.
package app.compose.util;

public final class Z6 {
    private Z6() {
    }

    public static long b(int value) {
        return value;
    }
}
