// Stand-in for ML Kit's input-image construction event builder.
package com.google.android.gms.internal.mlkit_vision_common;

public final class InputImageConstructionEventBuilder {
    public long durationMs;
    public InputImageSource imageSource;
    public InputImageFormat imageFormat;
    public int imageByteSize;
    public int imageWidth;
    public int imageHeight;
    public int rotationDegrees;
}
