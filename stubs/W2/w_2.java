// Stand-in for Play services' Preconditions.checkArgument (W2.w_2.a).
package W2;

public final class w_2 {
    private w_2() {
    }

    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
