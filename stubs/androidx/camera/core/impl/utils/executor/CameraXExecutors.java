// Stand-in for CameraX's CameraXExecutors: mainThreadExecutor.
package androidx.camera.core.impl.utils.executor;

public final class CameraXExecutors {
    private static final HandlerScheduledExecutorService MAIN = new HandlerScheduledExecutorService();

    private CameraXExecutors() {
    }

    public static HandlerScheduledExecutorService mainThreadExecutor() {
        return MAIN;
    }
}
