// Stand-in for CameraX's CameraSelector as the camera factory reads it (cameraerrors.CameraSelector); compile-only (a ServiceFactory library role no job reaches).
package cameraerrors;

public final class CameraSelector {
    public Integer lensFacing;

    public java.util.List<camera2.CameraInfoImpl> filter(java.util.List<camera2.CameraInfoImpl> cameraInfos) {
        return cameraInfos;
    }
}
