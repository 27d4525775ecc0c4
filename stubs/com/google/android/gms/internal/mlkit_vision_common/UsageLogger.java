// Stand-in for ML Kit's usage logger: lastLogTimes per event, versionTask (complete), appInfo.
package com.google.android.gms.internal.mlkit_vision_common;

import com.google.android.gms.tasks.TaskImpl;

public final class UsageLogger {
    public final java.util.HashMap lastLogTimes = new java.util.HashMap();
    public final TaskImpl versionTask = new TaskImpl();
    public final Object appInfo = null;

    public UsageLogger() {
        versionTask.setResult("");
    }
}
