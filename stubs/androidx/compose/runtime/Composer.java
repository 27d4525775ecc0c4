// Stand-in for Jetpack Compose runtime's Composer interface; the stand-in composer ComposerImpl is one.
package androidx.compose.runtime;

public interface Composer {
    /** Composer.Companion: Empty is the "nothing remembered" sentinel that rememberedValue() gives. */
    final class Companion {
        public static final Object Empty = new Object();

        private Companion() {
        }
    }
}
