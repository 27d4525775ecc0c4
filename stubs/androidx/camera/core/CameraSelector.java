// Stand-in for CameraX's CameraSelector: DEFAULT_BACK_CAMERA; lensFacing and filter as the camera factory reads
// them (compile-only).
package androidx.camera.core;

import androidx.camera.camera2.internal.Camera2CameraInfoImpl;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    public Integer lensFacing;

    public java.util.List<Camera2CameraInfoImpl> filter(java.util.List<Camera2CameraInfoImpl> cameraInfos) {
        return cameraInfos;
    }
}
