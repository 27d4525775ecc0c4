// Stand-in for CameraX's CameraSelector: DEFAULT_BACK_CAMERA.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();
}
