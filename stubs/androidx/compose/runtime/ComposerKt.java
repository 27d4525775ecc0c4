// Stand-in for Jetpack Compose runtime's ComposerKt.runtimeCheck.
package androidx.compose.runtime;

public final class ComposerKt {
    private ComposerKt() {
    }

    public static void runtimeCheck(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("Check failed");
        }
    }
}
