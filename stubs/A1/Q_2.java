// Stand-in for Compose UI's PointerInputEvent (A1.Q_2); compile-only.
package A1;

public final class Q_2 {
    public Q_2(java.util.List pointers, int variant, android.view.MotionEvent motionEvent) {
    }
}
