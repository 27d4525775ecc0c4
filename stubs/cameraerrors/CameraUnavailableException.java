// Stand-in for CameraX's CameraUnavailableException (cameraerrors.CameraUnavailableException); compile-only (a ServiceFactory library role no job reaches).
package cameraerrors;

public final class CameraUnavailableException extends Exception {
    public CameraUnavailableException(Throwable cause) {
        super(cause);
    }
}
