// Stand-in for ML Kit's barcode scanner (BarcodeScannerImpl over MobileVisionBase): closed flag, mlTask the task
// runner, executor, cancellationTokenSource. close() marks it closed.
package com.google.mlkit.vision.barcode.internal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskImpl;
import com.google.mlkit.vision.barcode.BarcodeScanner;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BarcodeScannerImpl implements BarcodeScanner, java.io.Closeable {
    /** The task runner: runs a callable on the executor and completes a task with its result. */
    public static final class MLTask {
        public TaskImpl callAfterLoad(Executor executor, Callable callable, CancellationToken token) {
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

    public static final class CancellationTokenSource {
        public final CancellationToken token = new CancellationToken();
    }

    public final AtomicBoolean closed = new AtomicBoolean();
    public final MLTask mlTask = new MLTask();
    public final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    public final Executor executor;

    public BarcodeScannerImpl(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void close() {
        closed.set(true);
    }
}
