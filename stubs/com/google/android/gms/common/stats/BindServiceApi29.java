// Stand-in for the API 29 bindService-with-executor call that Play services' ConnectionTracker makes (outlined);
// compile-only.
package com.google.android.gms.common.stats;

public final class BindServiceApi29 {
    private BindServiceApi29() {
    }

    public static boolean bindService(android.content.Context context, android.content.Intent intent, java.util.concurrent.Executor executor, android.content.ServiceConnection connection) {
        return context.bindService(intent, android.content.Context.BIND_AUTO_CREATE, executor, connection);
    }
}
