// Stand-in for CameraX's PreviewConfig.
package androidx.camera.core.impl;

public final class PreviewConfig {
    public PreviewConfig(OptionsBundle options) {
    }
}
