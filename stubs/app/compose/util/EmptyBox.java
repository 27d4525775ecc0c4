// Stand-in for Compose foundation's Spacer-like empty box (app.compose.util.EmptyBox.render): nothing is drawn.
package app.compose.util;

public final class EmptyBox {
    private EmptyBox() {
    }

    public static void render(androidx.compose.runtime.ComposerImpl composer, Object modifier) {
    }
}
