// Stand-in for CameraX's main-thread executor (HandlerScheduledExecutorService): runs tasks on the main looper.
package androidx.camera.core.impl.utils.executor;

public final class HandlerScheduledExecutorService implements java.util.concurrent.Executor {
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
