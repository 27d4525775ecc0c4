// Stand-in for CameraX camera2's Camera2CameraImpl (mIsActiveResumingMode, mState, tryForceOpenCameraDevice as
// setActiveResumingMode's task reads them) and its CameraAvailability callback; compile-only (library branches
// no job reaches).
package androidx.camera.camera2.internal;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.impl.CameraStateRegistry;

public final class Camera2CameraImpl {
    public static class CameraAvailability extends android.hardware.camera2.CameraManager.AvailabilityCallback {
    }

    public boolean mIsActiveResumingMode;
    public int mState;

    public Camera2CameraImpl(camera.CameraManagerCompat cameraManager, String cameraId, Camera2CameraInfoImpl cameraInfo, androidx.camera.camera2.internal.concurrent.Camera2CameraCoordinator coordinator, CameraStateRegistry stateRegistry, java.util.concurrent.Executor executor, android.os.Handler schedulerHandler, DisplayInfoManager displayInfoManager) throws CameraUnavailableException {
    }

    public void tryForceOpenCameraDevice(boolean fromScheduledCameraReopen) {
    }
}
