// Stand-in for the worker of a sequential executor in CameraX (variant of a merged Runnable): runs the task;
// compile-only (SeriesStore's CameraX branch).
package androidx.camera.core.impl.utils.executor;

public final class SequentialWorker implements Runnable {
    private final Runnable runnable;

    public SequentialWorker(Object owner, int variant, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
