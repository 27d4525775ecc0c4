// Stand-in for Compose UI's PointerInputScope (K0.H_2): it keeps the long-press handler that a gesture
// detector (androidx.compose.foundation.gestures.TapGestureDetectorKt) installs.
package K0;

public class H_2 {
    public Object a;
}
