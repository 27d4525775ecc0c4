// Stand-in for CameraX camera2's Camera2CameraCoordinator: its concurrent-camera-mode listeners; compile-only
// (a ServiceFactory library role no job reaches).
package androidx.camera.camera2.internal.concurrent;

public final class Camera2CameraCoordinator {
    public final java.util.List<Object> mConcurrentCameraModeListeners = new java.util.ArrayList<>();

    public Camera2CameraCoordinator(camera.CameraManagerCompat cameraManager) {
    }
}
