// Stand-in for ML Kit's logged image format enum.
package com.google.android.gms.internal.mlkit_vision_common;

public enum InputImageFormat {
    BITMAP, NV16, NV21, YUV_420_888, YV12, UNKNOWN_FORMAT
}
