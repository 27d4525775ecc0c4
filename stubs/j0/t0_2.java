// Stand-in for Jetpack Compose runtime's SkippableUpdater (j0.t0_2).
package j0;

import androidx.compose.runtime.ComposerImpl;

public final class t0_2 {
    public final ComposerImpl a;

    public t0_2(ComposerImpl composer) {
        this.a = composer;
    }
}
