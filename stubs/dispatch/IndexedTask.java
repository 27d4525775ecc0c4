// Stand-in for CameraX's SequentialExecutor worker (dispatch.IndexedTask): runs the task; compile-only (SeriesStore's CameraX branch).
package dispatch;

public final class IndexedTask implements Runnable {
    private final Runnable runnable;

    public IndexedTask(Object owner, int variant, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
