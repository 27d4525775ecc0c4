// Stand-in for CameraX camera2's Camera2CameraInfoImpl (camera2.CameraInfoImpl); compile-only (a ServiceFactory library role no job reaches).
package camera2;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

public final class CameraInfoImpl {
    public final String cameraId;

    public CameraInfoImpl(String cameraId, camera.CameraManagerCompat cameraManager) throws CameraAccessExceptionCompat {
        this.cameraId = cameraId;
    }
}
