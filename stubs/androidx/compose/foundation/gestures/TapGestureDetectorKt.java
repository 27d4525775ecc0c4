// Stand-in for Compose foundation's detectTapGestures (one handler given, in the long-press slot): the handler
// goes to the pointer scope and the detector waits for ever, as the real one does.
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputScope;

public final class TapGestureDetectorKt {
    private TapGestureDetectorKt() {
    }

    public static Object detectTapGestures(PointerInputScope scope, Object onLongPress, Object unused, kotlin.coroutines.Continuation continuation, int defaults) {
        scope.onLongPress = onLongPress;
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
