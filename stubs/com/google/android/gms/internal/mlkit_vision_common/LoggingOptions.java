// Stand-in for ML Kit's usage logger options.
package com.google.android.gms.internal.mlkit_vision_common;

public final class LoggingOptions {
}
