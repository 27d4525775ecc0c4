// Stand-in for Jetpack Compose runtime's SkippableUpdater: it wraps the composer.
package androidx.compose.runtime;

public final class SkippableUpdater {
    public final ComposerImpl composer;

    public SkippableUpdater(ComposerImpl composer) {
        this.composer = composer;
    }
}
