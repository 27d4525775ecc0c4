// Stand-in for a task of a sequential executor queue in CameraX (the task and the executor to run it on);
// compile-only (SeriesStore's CameraX branch).
package androidx.camera.core.impl.utils.executor;

public final class QueuedTask {
    public final Runnable runnable;
    public final java.util.concurrent.Executor executor;

    public QueuedTask(Runnable runnable, java.util.concurrent.Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
