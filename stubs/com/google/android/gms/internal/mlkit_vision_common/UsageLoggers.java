// Stand-in for ML Kit's holder of the shared usage-logger factory (factory); the logging it leads to is inert here.
package com.google.android.gms.internal.mlkit_vision_common;

public final class UsageLoggers {
    public static UsageLoggerFactory factory;
}
