// Stand-in for CameraX's CameraStateRegistry (cameracore.CameraStateRegistry); compile-only (a ServiceFactory library role no job reaches).
package cameracore;

public final class CameraStateRegistry {
    public CameraStateRegistry(androidx.camera.camera2.internal.concurrent.Camera2CameraCoordinator coordinator) {
    }
}
