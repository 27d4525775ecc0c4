// Stand-in for Play services' main-thread executor (the type of TaskExecutors.MAIN_THREAD): runs tasks on the
// main looper.
package com.google.android.gms.tasks;

public class MainThreadExecutor implements java.util.concurrent.Executor {
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
