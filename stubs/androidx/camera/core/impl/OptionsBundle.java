// Stand-in for CameraX's OptionsBundle: from(bundle).
package androidx.camera.core.impl;

public class OptionsBundle {
    public final java.util.Map<Object, Object> mOptions;

    public OptionsBundle(java.util.Map<Object, Object> options) {
        this.mOptions = options;
    }

    public static OptionsBundle from(MutableOptionsBundle bundle) {
        return new OptionsBundle(new java.util.HashMap<>(bundle.mOptions));
    }
}
