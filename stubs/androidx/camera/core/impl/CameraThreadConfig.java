// Stand-in for CameraX's CameraThreadConfig; compile-only (a ServiceFactory library role no job reaches).
package androidx.camera.core.impl;

public final class CameraThreadConfig {
    public final java.util.concurrent.Executor cameraExecutor;
    public final android.os.Handler schedulerHandler;

    public CameraThreadConfig(java.util.concurrent.Executor cameraExecutor, android.os.Handler schedulerHandler) {
        this.cameraExecutor = cameraExecutor;
        this.schedulerHandler = schedulerHandler;
    }
}
