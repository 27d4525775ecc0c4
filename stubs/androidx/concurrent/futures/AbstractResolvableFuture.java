// Stand-in for androidx.concurrent's AbstractResolvableFuture: a future completed once with a value or an error
// (set(value, error)); listeners run on their executors when it completes (at once when it already has).
package androidx.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class AbstractResolvableFuture implements ListenableFuture {
    private boolean done;
    private Object value;
    private Throwable error;
    private final List<Object[]> listeners = new ArrayList<>();

    public final void set(Object value, Throwable error) {
        List<Object[]> toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            this.value = value;
            this.error = error;
            done = true;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    /**
     * Cancelling does nothing here and returns false, unlike androidx, where an unfinished future
     * becomes cancelled.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }

    /**
     * The timeout is ignored and this waits until done, where androidx throws TimeoutException
     * once it passes.
     */
    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException {
        return get();
    }
}
