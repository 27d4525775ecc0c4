// Stand-in for CameraX's CameraControl: the stand-in camera has no lens, focus requests do nothing.
package androidx.camera.core;

public class CameraControl {
    public Object startFocusAndMetering(FocusMeteringAction action) {
        return null;
    }
}
