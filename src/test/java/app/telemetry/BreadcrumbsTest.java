/*
 * Checks the breadcrumbs that Telemetry keeps in its shared logBuffer. ActivityTracker.BREADCRUMBS
 * adds a nav crumb when an activity resumes, except for BugReportActivity. Telemetry.addBreadcrumb
 * ignores calls before install. It keeps only the newest 40 crumbs, shortens the type to 20
 * characters, replaces email addresses and caps the message at 1024 characters. logBuffer is read
 * and cleared only while synchronized on it.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.lanmevia.telemetry.BugReportActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Navigation breadcrumbs kept by Telemetry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BreadcrumbsTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    /**
     * The callbacks and Telemetry are static, shared state, so each test undoes them for the next
     * one.
     */
    @After public void tearDown() {
        app.unregisterActivityLifecycleCallbacks(ActivityTracker.BREADCRUMBS);
        TelemetryTestSetup.uninstall();
    }

    @Test public void aResumedActivityLeavesANavigationBreadcrumbButTheReportFormDoesNot() {
        TelemetryTestSetup.install(app);
        app.registerActivityLifecycleCallbacks(ActivityTracker.BREADCRUMBS);
        // Installing may already have added crumbs; clearing leaves only those from this test.
        synchronized (Telemetry.logBuffer) { Telemetry.logBuffer.clear(); }

        // setup drives the plain Activity through resume, which adds the one crumb.
        Robolectric.buildActivity(Activity.class).setup();
        // Resumed by hand, the report form adds nothing, so the count stays at 1.
        ActivityTracker.BREADCRUMBS.onActivityResumed(Robolectric.buildActivity(BugReportActivity.class).get());

        List<Breadcrumb> crumbs = crumbs();
        assertEquals(1, crumbs.size());
        // The message uses the activity's simple class name.
        assertEquals("nav: activity Activity", crumbs.get(0).type + ": " + crumbs.get(0).message);
    }

    @Test public void onlyTheNewestFortyAreKeptTaggedShortAndScrubbed() {
        // Marks Telemetry as not installed, so the next crumb is dropped.
        Telemetry.initialized = false;
        synchronized (Telemetry.logBuffer) { Telemetry.logBuffer.clear(); }
        Telemetry.addBreadcrumb("nav", "before install");
        assertTrue(crumbs().isEmpty());

        TelemetryTestSetup.install(app);
        // 45 crumbs with a cap of 40 drop crumbs 0 to 4, so the oldest kept starts with 5.
        for (int i = 0; i < 45; i++) {
            // Each message holds an email address and 1600 characters of padding, so both the
            // scrubbing and the 1024 cap come into play.
            Telemetry.addBreadcrumb("step-with-a-long-long-name", i + " mail ann@shop.example " + "tap ".repeat(400));
        }
        List<Breadcrumb> crumbs = crumbs();
        assertEquals(40, crumbs.size());
        Breadcrumb last = crumbs.get(39);
        // step-with-a-long-long-name cut to its first 20 characters.
        assertEquals("step-with-a-long-lon", last.type);
        assertTrue(crumbs.get(0).message.startsWith("5 mail [email] tap"));
        assertTrue(last.message.startsWith("44 mail [email] tap"));
        assertTrue(last.message.length() <= 1024);
    }

    /**
     * Copies under the lock, so assertions run on a snapshot instead of the live buffer.
     */
    private static List<Breadcrumb> crumbs() {
        synchronized (Telemetry.logBuffer) {
            return new ArrayList<>(Telemetry.logBuffer);
        }
    }
}
