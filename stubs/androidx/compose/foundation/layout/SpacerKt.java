// Stand-in for Compose foundation's Spacer: nothing is drawn.
package androidx.compose.foundation.layout;

public final class SpacerKt {
    private SpacerKt() {
    }

    public static void Spacer(androidx.compose.runtime.ComposerImpl composer, Object modifier) {
    }
}
