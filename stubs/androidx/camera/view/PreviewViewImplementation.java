// Stand-in for CameraX view's PreviewViewImplementation.OnSurfaceNotInUseListener; compile-only (TaskRunner's
// library branches).
package androidx.camera.view;

public abstract class PreviewViewImplementation {
    public interface OnSurfaceNotInUseListener {
    }
}
