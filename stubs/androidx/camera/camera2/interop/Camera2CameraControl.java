// Stand-in, types only, for CameraX's Camera2CameraControl (the state its setActive task toggles): mIsActive,
// mPendingUpdate, mCamera2CameraControlImpl, mCompleter.
package androidx.camera.camera2.interop;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class Camera2CameraControl {
    public boolean mIsActive;
    public boolean mPendingUpdate;
    public Camera2CameraControlImpl mCamera2CameraControlImpl;
    public CallbackToFutureAdapter.Completer mCompleter;
}
