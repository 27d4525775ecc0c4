// Stand-in for CameraX's CameraSelectionOptimizer; compile-only (a ServiceFactory library role no job reaches).
package androidx.camera.camera2.internal;

public final class CameraSelectionOptimizer {
    private CameraSelectionOptimizer() {
    }

    public static String decideSkippedCameraId(camera.CameraManagerCompat cameraManager, Integer lensFacing, java.util.List<String> cameraIds) {
        return null;
    }
}
