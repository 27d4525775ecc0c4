package common;

import android.os.SystemClock;

import app.telemetry.WindowCallbackWrapper;

/**
 * Posted 730 ms after a third finger comes down (mode 3): when the fingers have stayed still,
 * the touch is cancelled and a report is started at their centre.
 */
public final class FootstepDetector implements Runnable {
    public final int mode;
    public final WindowCallbackWrapper wrapper;

    public FootstepDetector(int mode, WindowCallbackWrapper wrapper) {
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        float[] average = this.wrapper.pointerTracker.stableAverage(SystemClock.uptimeMillis());
        if (average != null) {
            this.wrapper.cancelAndReport(average);
        }
    }
}
