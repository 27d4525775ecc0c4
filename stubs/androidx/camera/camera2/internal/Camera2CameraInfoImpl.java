// Stand-in for CameraX camera2's Camera2CameraInfoImpl; compile-only (a ServiceFactory library role no job reaches).
package androidx.camera.camera2.internal;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

public final class Camera2CameraInfoImpl {
    public final String cameraId;

    public Camera2CameraInfoImpl(String cameraId, camera.CameraManagerCompat cameraManager) throws CameraAccessExceptionCompat {
        this.cameraId = cameraId;
    }
}
