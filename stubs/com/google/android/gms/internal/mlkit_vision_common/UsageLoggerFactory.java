// Stand-in for ML Kit's usage-logger factory (a LazyInstanceMap): get(options) gives the (inert) logger.
package com.google.android.gms.internal.mlkit_vision_common;

public final class UsageLoggerFactory {
    private final UsageLogger logger = new UsageLogger();

    public UsageLoggerFactory(int variant) {
    }

    public Object get(Object options) {
        return logger;
    }
}
