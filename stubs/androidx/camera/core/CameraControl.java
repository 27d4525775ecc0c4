// Stand-in for CameraX's CameraControl: the stand-in camera has no lens, focus requests do nothing;
// OperationCanceledException.
package androidx.camera.core;

public class CameraControl {
    public static final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }

    public Object startFocusAndMetering(FocusMeteringAction action) {
        return null;
    }
}
