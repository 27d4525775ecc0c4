// Stand-in for CameraX's CameraSelectionOptimizer (helpers.CameraSelection); compile-only (a ServiceFactory library role no job reaches).
package helpers;

public final class CameraSelection {
    private CameraSelection() {
    }

    public static String decideSkippedCameraId(camera.CameraManagerCompat cameraManager, Integer lensFacing, java.util.List<String> cameraIds) {
        return null;
    }
}
