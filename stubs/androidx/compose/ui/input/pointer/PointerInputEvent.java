// Stand-in for Compose UI's PointerInputEvent; compile-only.
package androidx.compose.ui.input.pointer;

public final class PointerInputEvent {
    public PointerInputEvent(java.util.List pointers, int variant, android.view.MotionEvent motionEvent) {
    }
}
