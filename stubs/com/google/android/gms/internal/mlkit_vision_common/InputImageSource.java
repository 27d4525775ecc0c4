// Stand-in for ML Kit's logged image source enum.
package com.google.android.gms.internal.mlkit_vision_common;

public enum InputImageSource {
    ANDROID_MEDIA_IMAGE
}
