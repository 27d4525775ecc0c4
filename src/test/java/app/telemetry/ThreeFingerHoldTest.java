package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import app.FreshInstall;
import app.ScreenDriver;
import app.StartApp;
import app.auth.StandInBackendRunner;

import backend.Backend;

import com.lanmevia.customerdisplay.MainActivity;
import com.lanmevia.telemetry.BugReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A three-finger hold on the main screen opens the report form with the element under the fingers. */
@RunWith(StandInBackendRunner.class)
public class ThreeFingerHoldTest {
    @After public void tearDown() {
        BugReporter.discardPending(BugReporter.pending);
    }

    @Test public void aThreeFingerHoldOnTheMainScreenOpensTheReportForm() {
        Backend.start();
        Application app = (Application) RuntimeEnvironment.getApplication();
        FreshInstall.reset(app);
        bugReporterOn(app);
        // With the camera allowed the scanner shows, and the held button sits below its weighted box.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenDriver screen = new ScreenDriver(activity);
        screen.idle();

        StartApp.threeFingerHold(activity, screen.find("qr-enter-manually"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(BugReportActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(BugReporter.pending);
        assertEquals("qr-enter-manually", BugReporter.pending.target.tag);
    }

    /**
     * The app's start turns the bug reporter on once per process (CustomerDisplayApp.onCreate); when an
     * earlier test's app did it, this one's app gets its activity tracker the same way.
     */
    private static void bugReporterOn(Application app) {
        if (BugReporter.active && BugReporter.app != app) {
            BugReporter.app = app;
            app.registerActivityLifecycleCallbacks(ActivityTracker.TELEMETRY);
        }
    }
}
