// Stand-in for Play services' task listeners that run on an executor: with a continuation and a result task it
// is continueWith (runs the continuation and completes the result task); with one listener it is
// addOnCompleteListener.
package com.google.android.gms.tasks;

import androidx.camera.core.CameraXCallbacks;
import java.util.concurrent.Executor;

public final class ExecutorTaskListener implements TaskListener {
    private final Executor executor;
    private final Object continuation;
    private final TaskImpl resultTask;
    private final Object onComplete;

    public ExecutorTaskListener(Executor executor, Object continuation, TaskImpl resultTask) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = resultTask;
        this.onComplete = null;
    }

    public ExecutorTaskListener(Executor executor, Object onComplete) {
        this.executor = executor;
        this.continuation = null;
        this.resultTask = null;
        this.onComplete = onComplete;
    }

    @Override
    public void onComplete(TaskImpl task) {
        if (resultTask != null) {
            executor.execute(() -> {
                try {
                    resultTask.setResult(((B0.p_2) continuation).then(task));
                } catch (Exception e) {
                    resultTask.setException(e);
                }
            });
        } else {
            executor.execute(() -> ((CameraXCallbacks) onComplete).onComplete(task));
        }
    }
}
