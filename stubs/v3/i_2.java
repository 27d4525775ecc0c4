// Stand-in for Play services' Task implementation (v3.i_2): a result or an exception, and a queue (b) of
// listeners run when the task is complete and flushed (l()).
package v3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i_2 {
    /** The listener queue. */
    public static final class Queue {
        private final List<Listener> listeners = new ArrayList<>();

        public synchronized void y(Listener listener) {
            listeners.add(listener);
        }

        synchronized List<Listener> drain() {
            List<Listener> out = new ArrayList<>(listeners);
            listeners.clear();
            return out;
        }
    }

    public final Queue b = new Queue();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** setException */
    public void g(Exception e) {
        synchronized (this) {
            exception = e;
            complete = true;
        }
        l();
    }

    /** setResult */
    public void h(Object value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        l();
    }

    /** Runs the queued listeners if the task is complete. */
    public void l() {
        if (!f()) {
            return;
        }
        for (Listener listener : b.drain()) {
            listener.a(this);
        }
    }

    /** addOnSuccessListener */
    public i_2 b(Executor executor, Object onSuccess) {
        b.y(task -> {
            if (task.exception == null) {
                executor.execute(() -> ((G1.b_2) onSuccess).a(task.result));
            }
        });
        l();
        return this;
    }

    public synchronized boolean f() {
        return complete;
    }

    public synchronized Object d() {
        return result;
    }

    public synchronized Exception e() {
        return exception;
    }
}
