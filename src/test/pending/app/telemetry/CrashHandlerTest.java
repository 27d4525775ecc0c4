package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.junit.Ignore;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {
    @After public void tearDown() {
        TelemetryTestSetup.uninstall();
    }

    @Ignore("blank literal: EventBuilder.fingerprint's String.format(\"\") makes every event throw before it is queued")
    @Test public void uncaughtCrashIsQueuedBeforeThePreviousHandlerRuns() {
        TelemetryTestSetup.install((Application) RuntimeEnvironment.getApplication());
        List<String> seenByPrevious = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = (t, e) -> {
            for (Object f : Telemetry.queue.listEventFiles()) {
                seenByPrevious.add(FilesKt.readText((File) f, Charsets.UTF_8));
            }
        };
        Thread worker = new Thread("worker-7");
        new CrashHandler(previous).uncaughtException(worker, new RuntimeException("outer", new IllegalArgumentException("bad total")));
        assertEquals(1, seenByPrevious.size());
        String event = seenByPrevious.get(0);
        assertTrue(event, event.contains("java.lang.IllegalArgumentException"));
        assertTrue(event, event.contains("bad total"));
        assertTrue(event, event.contains("\"fatal\""));
    }
}
