// Stand-in for Compose foundation's detectTapGestures (T.e1_2.d, one handler given, in the long-press slot):
// the handler goes to the pointer scope and the detector waits for ever, as the real one does.
package T;

public final class e1_2 {
    private e1_2() {
    }

    public static Object d(androidx.compose.ui.input.pointer.PointerInputScope scope, Object onLongPress, Object unused, kotlin.coroutines.Continuation continuation, int defaults) {
        scope.onLongPress = onLongPress;
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
