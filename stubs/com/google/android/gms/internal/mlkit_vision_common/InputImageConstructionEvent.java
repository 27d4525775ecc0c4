// Stand-in for ML Kit's input-image construction event details (logged, inert here).
package com.google.android.gms.internal.mlkit_vision_common;

public final class InputImageConstructionEvent {
    public InputImageConstructionEvent(InputImageConstructionEventBuilder builder) {
    }
}
