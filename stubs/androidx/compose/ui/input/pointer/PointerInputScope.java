// Stand-in for Compose UI's PointerInputScope: it keeps the long-press handler that a gesture detector
// (TapGestureDetectorKt.detectTapGestures) installs.
package androidx.compose.ui.input.pointer;

public class PointerInputScope {
    public Object onLongPress;
}
