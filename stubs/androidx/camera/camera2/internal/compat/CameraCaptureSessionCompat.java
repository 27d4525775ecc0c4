// Stand-in for CameraX camera2's CameraCaptureSessionCompat.StateCallbackExecutorWrapper: mWrappedCallback;
// compile-only (TaskRunner's library branches).
package androidx.camera.camera2.internal.compat;

public final class CameraCaptureSessionCompat {
    public static class StateCallbackExecutorWrapper {
        public Object mWrappedCallback;
    }
}
