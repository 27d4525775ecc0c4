// Stand-in for CameraX camera2's ApiCompat.Api23Impl.onSurfacePrepared; compile-only (TaskRunner's library
// branches).
package androidx.camera.camera2.internal.compat;

public final class ApiCompat {
    private ApiCompat() {
    }

    public static final class Api23Impl {
        private Api23Impl() {
        }

        public static void onSurfacePrepared(Object callback, android.hardware.camera2.CameraCaptureSession session, android.view.Surface surface) {
        }
    }
}
