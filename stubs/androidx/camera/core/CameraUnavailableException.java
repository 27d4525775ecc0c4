// Stand-in for CameraX's CameraUnavailableException; compile-only (a ServiceFactory library role no job reaches).
package androidx.camera.core;

public final class CameraUnavailableException extends Exception {
    public CameraUnavailableException(Throwable cause) {
        super(cause);
    }
}
