// Stand-in for CameraX camera2's Camera2CameraImpl (camera2.CameraImpl); compile-only (a ServiceFactory library role no job reaches).
package camera2;

public final class CameraImpl {
    public CameraImpl(camera.CameraManagerCompat cameraManager, String cameraId, CameraInfoImpl cameraInfo, androidx.camera.camera2.internal.concurrent.Camera2CameraCoordinator coordinator, cameracore.CameraStateRegistry stateRegistry, java.util.concurrent.Executor executor, android.os.Handler schedulerHandler, DisplayInfoManager displayInfoManager) throws cameraerrors.CameraUnavailableException {
    }
}
