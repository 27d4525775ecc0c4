// Stand-in for CameraX camera2's Camera2CameraControlImpl: mExecutor, mCameraCaptureCallbackSet (mCallbacks and
// their mCallbackExecutors); compile-only (library branches no job reaches).
package androidx.camera.camera2.internal;

import java.util.concurrent.Executor;

public class Camera2CameraControlImpl {
    public static class CameraCaptureCallbackSet {
        public final Object mCallbacks = new java.util.HashSet();
        public final Object mCallbackExecutors = new android.util.ArrayMap();
    }

    public Executor mExecutor = Runnable::run;
    public final CameraCaptureCallbackSet mCameraCaptureCallbackSet = new CameraCaptureCallbackSet();
}
