/*
 * Holds the state of one single-finger touch for gesture classification: where and when it went
 * down, whether it moved beyond slop, and whether a second finger joined.
 */
package app.telemetry;

public final class TapTracker {
    public float downX;
    public float downY;
    public boolean moved;
    public boolean multiTouch;
    public final float slop;
    public final long longPressTimeout;
    /**
     * -1 means no touch is being tracked, and checkMove then does nothing.
     */
    public long downTime = -1;

    public TapTracker(float slop, long longPressTimeout) {
        this.slop = slop;
        this.longPressTimeout = longPressTimeout;
    }

    public final void checkMove(float x, float y) {
        if (this.downTime < 0) {
            return;
        }
        if (Math.abs(x - this.downX) > this.slop || Math.abs(y - this.downY) > this.slop) {
            this.moved = true;
        }
    }
}
