package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanmevia.telemetry.BugReportActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreeFingerHoldTest {
    @After public void tearDown() {
        TelemetryTestSetup.uninstall();
    }

    @Test public void aThreeFingerHoldOpensTheReportFormWithTheElementUnderTheFingers() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        TelemetryTestSetup.install(app);
        BugReporter.app = app;
        BugReporter.prefs = app.getSharedPreferences("lanmevia_telemetry_bug", 0);
        BugReporter.active = true;
        app.registerActivityLifecycleCallbacks(ActivityTracker.TELEMETRY);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        Activity activity = controller.get();
        LinearLayout root = new LinearLayout(activity);
        Button pay = new Button(activity);
        pay.setText("Pay");
        root.addView(pay, new LinearLayout.LayoutParams(-1, 400));
        activity.setContentView(root);
        controller.resume().visible();
        ShadowLooper.idleMainLooper();

        long down = SystemClock.uptimeMillis();
        dispatch(activity, down, MotionEvent.ACTION_DOWN, 1);
        dispatch(activity, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
        dispatch(activity, down, MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 3);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(BugReportActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(BugReporter.pending);
        assertEquals("Pay", BugReporter.pending.target.label);
    }

    private static void dispatch(Activity activity, long down, int action, int pointers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 20 * i;
            coords[i].y = 100;
        }
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        activity.getWindow().getCallback().dispatchTouchEvent(e);
        e.recycle();
    }
}
