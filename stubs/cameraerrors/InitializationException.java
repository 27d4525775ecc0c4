// Stand-in for CameraX's InitializationException (cameraerrors.InitializationException); compile-only (a ServiceFactory library role no job reaches).
package cameraerrors;

public final class InitializationException extends Exception {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
