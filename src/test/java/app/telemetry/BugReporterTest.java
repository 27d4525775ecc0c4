/*
 * Checks BugReporter's rate limit by calling buildReport directly with an active reporter. Ten
 * reports within the window pass, and the eleventh returns LIMIT.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BugReporterTest {
    @After public void tearDown() {
        // Telemetry is static, shared state and must not carry over into other tests.
        TelemetryTestSetup.uninstall();
    }

    @Test public void theEleventhReportWithinAnHourIsRefused() {
        TelemetryTestSetup.install((Application) RuntimeEnvironment.getApplication());
        BugReporter.active = true;
        // Any status but LIMIT counts here, including the OFF that submit returns when buildReport
        // throws, so only the count of rate checks matters.
        for (int i = 0; i < 10; i++) {
            assertNotEquals(SendStatus.LIMIT, submit("Total is wrong " + i));
        }
        // The eleventh call, made moments after the first ten, is refused.
        assertEquals(SendStatus.LIMIT, submit("Total is wrong again"));
    }

    /** ReportSubmitTask's call; a failure after the rate check counts as OFF there too. */
    private static SendStatus submit(String text) {
        try {
            return BugReporter.buildReport(null, text, false, null, null, false, false, false, false, null, null);
        } catch (Throwable e) {
            return SendStatus.OFF;
        }
    }
}
