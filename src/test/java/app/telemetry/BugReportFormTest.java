/*
 * Sends a bug report through BugReportActivity and checks that the send passes BugReporter's rate
 * check. The helper prepares Telemetry, an active BugReporter with its own preferences, a
 * screenshot file in the cache directory and a pending BugReport. It then opens the form, types a
 * text and clicks send. The send finishes off the main thread, so the helper pumps the main looper
 * until the form finishes or 10 seconds pass, then drains Telemetry.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.lanmevia.telemetry.BugReportActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BugReportFormTest {
    /**
     * Telemetry is static, shared state and must not carry over into other tests.
     */
    @After public void tearDown() {
        TelemetryTestSetup.uninstall();
    }

    private BugReportActivity sendFromTheForm(Application app) throws Exception {
        TelemetryTestSetup.install(app);
        BugReporter.active = true;
        BugReporter.prefs = app.getSharedPreferences("lanmevia_telemetry_bug", 0);
        // The screenshot lives in the app's cache directory, and its parent folder is created
        // first.
        File shot = new File(app.getCacheDir(), "acme-bug/r1.jpg");
        shot.getParentFile().mkdirs();
        FilesKt.writeBytes(shot, new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The report the form will send; it points at the screenshot written above.
        BugReporter.pending = new BugReport("r1", System.currentTimeMillis(), shot, false, null, null, "Main", new ArrayList(),
                new TraversalBudget(), new JSONObject(), new JSONObject(), null, new ArrayList(), new ArrayList());

        BugReportActivity form = Robolectric.buildActivity(BugReportActivity.class).setup().get();
        form.text.setText("The total shows 0 after paying");
        form.send.performClick();
        long until = SystemClock.uptimeMillis() + 10_000;
        // Real time bounds the wait; each pass runs main-thread work posted by the send, then
        // sleeps briefly so background work can progress.
        while (!form.isFinishing() && SystemClock.uptimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Lets queued Telemetry work finish before the preference is read.
        TelemetryTestSetup.drain();
        return form;
    }

    @Test public void theFormSendsTheReportThroughTheRateCheck() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        BugReportActivity form = sendFromTheForm(app);
        assertTrue(form.isFinishing());
        // A bugRate entry only appears once the rate check has recorded the send.
        assertNotNull(Telemetry.prefs.getString("bugRate", null));
    }
}
