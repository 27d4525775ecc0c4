// Stand-in for CameraX camera2's Camera2CameraCoordinator (coordination.CameraCoordinator); compile-only (a ServiceFactory library role no job reaches).
package coordination;

public final class CameraCoordinator {
    public final java.util.List<Object> listeners = new java.util.ArrayList<>();

    public CameraCoordinator(camera.CameraManagerCompat cameraManager) {
    }
}
