// Stand-in for CameraX's MutableOptionsBundle: insertOption.
package androidx.camera.core.impl;

public class MutableOptionsBundle {
    public final java.util.Map<Object, Object> mOptions = new java.util.HashMap<>();

    public void insertOption(Config.Option option, Object value) {
        mOptions.put(option, value);
    }
}
