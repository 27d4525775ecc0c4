// Stand-in for CameraX's InitializationException; compile-only (a ServiceFactory library role no job reaches).
package androidx.camera.core;

public final class InitializationException extends Exception {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
