// Stand-in for androidx.core's Preconditions, as emoji2 calls it: checkArgument; compile-only.
package androidx.core.util;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(String message, boolean condition) {
    }
}
