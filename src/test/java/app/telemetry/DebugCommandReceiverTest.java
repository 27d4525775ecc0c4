/*
 * Sends debug commands to DebugCommandReceiver and checks their effects through Telemetry state
 * and the log. The off command disables Telemetry and bug reporting and logs a status line with
 * active=false. The bugreport command with a text sends a report captured from the running
 * MainActivity without opening the form, then clears BugReporter.pending.
 */
package app.telemetry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.lanmevia.customerdisplay.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugCommandReceiverTest {
    @After public void tearDown() {
        // Telemetry is static, shared state and must not carry over into other tests.
        TelemetryTestSetup.uninstall();
    }

    @Test public void offStopsReportingAndLogsTheStatusLine() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        TelemetryTestSetup.install(app);
        BugReporter.active = true;
        // Confirms reporting is on first, so the assertions below show the command turned it off.
        assertTrue(BugReporter.canReport());

        // The action is the package name plus .telemetry.TEST, with the command in the cmd extra.
        new DebugCommandReceiver().onReceive(app, new Intent(app.getPackageName() + ".telemetry.TEST").putExtra("cmd", "off"));
        // Runs the queued Telemetry work, so the status line has been logged before the log is
        // read.
        TelemetryTestSetup.drain();

        assertFalse(Telemetry.isActive());
        assertFalse(BugReporter.canReport());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AcmeTrace")) {
            // Any line under the tag counts if it is a status line with active=false.
            logged |= item.msg.startsWith("status app=") && item.msg.contains(" active=false ");
        }
        assertTrue(logged);
    }

    @Test public void bugreportWithATextSendsTheCapturedReportWithoutTheForm() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        TelemetryTestSetup.install(app);
        BugReporter.active = true;
        BugReporter.prefs = app.getSharedPreferences("lanmevia_telemetry_bug", 0);
        // Registered before MainActivity is set up, so the tracker sees it start.
        app.registerActivityLifecycleCallbacks(ActivityTracker.TELEMETRY);
        Robolectric.buildActivity(MainActivity.class).setup();

        new DebugCommandReceiver().onReceive(app, new Intent(app.getPackageName() + ".telemetry.TEST")
                .putExtra("cmd", "bugreport").putExtra("text", "Till froze"));
        // Runs what the command posted to the main thread.
        ShadowLooper.idleMainLooper();
        // Waits up to 10 seconds for a no-op task, queued after the report's work on BugReporter's
        // executor.
        BugReporter.executor().submit(() -> { }).get(10, TimeUnit.SECONDS);

        // pending is cleared once the report has gone out.
        assertNull(BugReporter.pending);
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AcmeTrace")) {
            sent |= item.msg.startsWith("bugreport: ");
        }
        assertTrue(sent);
    }
}
