// Stand-in for ML Kit's barcode scanner (P3.c_2, MobileVisionBase): O closed flag, P the task runner,
// R its executor, Q the cancellation token holder. close() marks it closed.
package P3;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskImpl;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class c_2 implements L3.a_2, java.io.Closeable {
    /** The task runner: runs a callable on the executor and completes a task with its result. */
    public static final class Runner {
        public TaskImpl a(Executor executor, Callable callable, CancellationToken token) {
            TaskImpl task = new TaskImpl();
            executor.execute(() -> {
                try {
                    task.setResult(callable.call());
                } catch (Exception e) {
                    task.setException(e);
                }
            });
            return task;
        }
    }

    public static final class Token {
        public final CancellationToken P = new CancellationToken();
    }

    public final AtomicBoolean O = new AtomicBoolean();
    public final Runner P = new Runner();
    public final Token Q = new Token();
    public final Executor R;

    public c_2(Executor executor) {
        this.R = executor;
    }

    @Override
    public void close() {
        O.set(true);
    }
}
