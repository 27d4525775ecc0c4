// Stand-in for a queued task of CameraX's SequentialExecutor (execution.QueuedTask); compile-only (SeriesStore's CameraX branch).
package execution;

public final class QueuedTask {
    public final Runnable runnable;
    public final java.util.concurrent.Executor executor;

    public QueuedTask(Runnable runnable, java.util.concurrent.Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
