// Stand-in for CameraX camera2's Camera2CameraImpl and its CameraAvailability callback; compile-only (a
// ServiceFactory library role no job reaches).
package androidx.camera.camera2.internal;

import camera2.CameraInfoImpl;
import camera2.DisplayInfoManager;

public final class Camera2CameraImpl {
    public static class CameraAvailability extends android.hardware.camera2.CameraManager.AvailabilityCallback {
    }

    public Camera2CameraImpl(camera.CameraManagerCompat cameraManager, String cameraId, CameraInfoImpl cameraInfo, coordination.CameraCoordinator coordinator, cameracore.CameraStateRegistry stateRegistry, java.util.concurrent.Executor executor, android.os.Handler schedulerHandler, DisplayInfoManager displayInfoManager) throws cameraerrors.CameraUnavailableException {
    }
}
