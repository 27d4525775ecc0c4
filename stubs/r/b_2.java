// Stand-in for CameraX camera2's Api23 capture-session callback helper (r.b_2.a); compile-only (TaskRunner's library branches).
package r;

public final class b_2 {
    private b_2() {
    }

    public static void a(Object callback, android.hardware.camera2.CameraCaptureSession session, android.view.Surface surface) {
    }
}
