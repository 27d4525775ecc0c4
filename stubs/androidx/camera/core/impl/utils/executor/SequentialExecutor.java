// Stand-in for CameraX's SequentialExecutor: runs each task at once, in order.
package androidx.camera.core.impl.utils.executor;

public class SequentialExecutor implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
