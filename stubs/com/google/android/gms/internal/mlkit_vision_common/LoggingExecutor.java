// Stand-in for ML Kit's background executor for usage logging (INSTANCE): the logging it runs is inert.
package com.google.android.gms.internal.mlkit_vision_common;

public enum LoggingExecutor implements java.util.concurrent.Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
