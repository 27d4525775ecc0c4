// Stand-in for Play services' Task implementation: a result or an exception, and a queue (listenerQueue) of
// listeners run when the task is complete and flushed (flushIfComplete()).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskImpl {
    /** The listener queue. */
    public static final class Queue {
        private final List<TaskListener> listeners = new ArrayList<>();

        public synchronized void add(TaskListener listener) {
            listeners.add(listener);
        }

        synchronized List<TaskListener> drain() {
            List<TaskListener> out = new ArrayList<>(listeners);
            listeners.clear();
            return out;
        }
    }

    public final Queue listenerQueue = new Queue();
    private boolean complete;
    private Object result;
    private Exception exception;

    /**
     * Completing twice overwrites here, for result or exception; Play services throws
     * IllegalStateException.
     */
    public void setException(Exception e) {
        synchronized (this) {
            exception = e;
            complete = true;
        }
        flushIfComplete();
    }

    public void setResult(Object value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        flushIfComplete();
    }

    /** Runs the queued listeners if the task is complete. */
    public void flushIfComplete() {
        if (!isComplete()) {
            return;
        }
        for (TaskListener listener : listenerQueue.drain()) {
            listener.onComplete(this);
        }
    }

    public TaskImpl addOnSuccessListener(Executor executor, Object onSuccess) {
        listenerQueue.add(task -> {
            if (task.exception == null) {
                executor.execute(() -> ((FunctionSuccessListener) onSuccess).onSuccess(task.result));
            }
        });
        flushIfComplete();
        return this;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * Returns null before completion or after failure; Play services throws in both cases.
     */
    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
