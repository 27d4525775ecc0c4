// Stand-in for Jetpack Compose runtime's Updater.set: a measure policy or a modifier goes to the node being
// built; other setters are ignored.
package androidx.compose.runtime;

public final class Updater {
    private Updater() {
    }

    public static void set(Object setter, ComposerImpl composer, Object value) {
        composer.setOnNode(value);
    }
}
