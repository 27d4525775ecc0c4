// Stand-in for Compose UI's AndroidComposeView as a PositionCalculator (Q0.w_2): y screenToLocal, o localToScreen;
// compile-only (no such view exists with the stand-in ComposeView).
package Q0;

public abstract class w_2 implements K0.z_2 {
    public long y(long positionOnScreen) {
        return positionOnScreen;
    }

    public long o(long localPosition) {
        return localPosition;
    }
}
