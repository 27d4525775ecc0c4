/*
 * Finds shakes in accelerometer samples using the shared BugReporter.shakeState, which is a burst
 * start, a count and the last shake time. When a shake fires, it posts onShake to the main
 * handler.
 */
package app.telemetry;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Accelerometer listener of the bug reporter: three samples above 2.7 g within a second make a
 * shake, which opens the report form over the resumed activity; then 3 s of quiet.
 */
public final class ShakeListener implements SensorEventListener {
    public static final float THRESHOLD_G = 2.7f;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Dividing by standard gravity gives the magnitude in g, and that magnitude includes
        // gravity itself. For example, 30 m/s² on one axis is about 3.06 g and counts.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(x * x + y * y + z * z) < THRESHOLD_G) return;
        long now = SystemClock.elapsedRealtime();
        RetryConfig state = BugReporter.shakeState;
        if (now - state.lastShakeAt < 3000) return;
        // A strong sample more than 1000 ms after the burst start begins a new burst. Samples at
        // 0, 400 and 900 ms fire a shake; samples at 0, 400 and 1100 ms restart the burst at 1100.
        if (now - state.burstStart > 1000) {
            state.burstStart = now;
            state.burstCount = 0;
        }
        if (++state.burstCount < 3) return;
        state.burstCount = 0;
        state.lastShakeAt = now;
        // If the activity is gone, the shake is still consumed and the 3 s quiet period starts,
        // but no form opens.
        java.lang.ref.Reference ref = BugReporter.currentActivityRef;
        Activity activity = ref != null ? (Activity) ref.get() : null;
        if (activity != null) {
            BugReporter.mainHandler.post(() -> BugReporter.onShake(activity, null));
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
