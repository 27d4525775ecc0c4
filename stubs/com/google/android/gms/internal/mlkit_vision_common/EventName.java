// Stand-in for ML Kit's logged event name enum.
package com.google.android.gms.internal.mlkit_vision_common;

public enum EventName {
    INPUT_IMAGE_CONSTRUCTION
}
