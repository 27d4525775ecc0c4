// Stand-in for Play services' task listeners (v3.h): with a continuation and a result task it is
// continueWith (runs the continuation on the executor and completes the result task); with one
// listener it is addOnCompleteListener.
package v3;

import java.util.concurrent.Executor;

public final class h implements Listener {
    private final Executor executor;
    private final Object continuation;
    private final i_2 resultTask;
    private final Object onComplete;

    public h(Executor executor, Object continuation, i_2 resultTask) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = resultTask;
        this.onComplete = null;
    }

    public h(Executor executor, Object onComplete) {
        this.executor = executor;
        this.continuation = null;
        this.resultTask = null;
        this.onComplete = onComplete;
    }

    @Override
    public void a(i_2 task) {
        if (resultTask != null) {
            executor.execute(() -> {
                try {
                    resultTask.h(((B0.p_2) continuation).then(task));
                } catch (Exception e) {
                    resultTask.g(e);
                }
            });
        } else {
            executor.execute(() -> ((C.e_2) onComplete).a(task));
        }
    }
}
