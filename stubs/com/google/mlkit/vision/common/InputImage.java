// Stand-in for ML Kit's InputImage: a bitmap or a media image with its size (width, height) and rotationDegrees;
// checkRotation lets only 0, 90, 180 and 270 through.
package com.google.mlkit.vision.common;

import com.google.android.gms.common.internal.Preconditions;

public final class InputImage {
    public final android.graphics.Bitmap bitmap;
    public final android.media.Image mediaImage;
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public InputImage(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
        this.mediaImage = null;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotationDegrees = 0;
    }

    public InputImage(android.media.Image image, int width, int height, int rotation) {
        this.bitmap = null;
        this.mediaImage = image;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotation;
    }

    /** Rotation check: only 0, 90, 180 and 270 are valid. */
    public static void checkRotation(int rotation) {
        Preconditions.checkArgument("Invalid rotation. Only 0, 90, 180, 270 are supported currently.", rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
    }
}
