/*
 * Installs Telemetry in tests with fixed brand and support-code providers, fresh preferences, a
 * new queue, limiter, transport and single-thread executor. uninstall turns it and the bug
 * reporter off again, and drain waits for the executor.
 */
package app.telemetry;

import android.app.Application;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

/** Installs Telemetry the way CustomerDisplayApp.onCreate does, with fixed support-code providers. */
final class TelemetryTestSetup {
    static void install(Application app) {
        Function0<String> brand = () -> "brand.example";
        Function0<String> code = () -> "SC-1";
        Telemetry.appContext = app;
        // The same code provider is passed for both code arguments, so both give SC-1.
        Telemetry.config = new SeriesStore(brand, code, code);
        Telemetry.prefs = app.getSharedPreferences("lanmevia_telemetry", 0);
        // Clears whatever an earlier test left in the telemetry preferences, so stored policies,
        // runs and seen marks start empty.
        Telemetry.prefs.edit().clear().commit();
        Telemetry.sendEnabled = true;
        Telemetry.bugReporterEnabled = true;
        Telemetry.info = Telemetry.buildInfo(app, Telemetry.config);
        Telemetry.queue = new EventQueue(new File(app.getNoBackupFilesDir(), "lanmevia-telemetry/queue"));
        Telemetry.limiter = new RateLimiter(null);
        Telemetry.v2 = new TelemetryV2Transport(app, Telemetry.prefs, Telemetry.queue, new File(app.getNoBackupFilesDir(), "lanmevia-telemetry"), "", null, Telemetry.parseMode(null), false);
        // A single thread runs tasks in submission order, which drain relies on.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        Telemetry.executor = executor;
        Telemetry.bugUploads = new ReportUploader(new File(app.getNoBackupFilesDir(), "lanmevia-telemetry/bugs"));
        // Set last, once every field above is in place.
        Telemetry.initialized = true;
    }

    /** Leaves Telemetry and the bug reporter off again for the tests that follow. */
    static void uninstall() {
        Telemetry.initialized = false;
        BugReporter.active = false;
        BugReporter.pending = null;
        BugReporter.capturing = false;
        // shutdownNow stops the executor; the next install creates a new one.
        Telemetry.executor.shutdownNow();
    }

    /** Waits until the tasks queued on the telemetry executor so far have run. */
    static void drain() throws Exception {
        // With one thread, the empty task completes only after every task queued before it; a wait
        // past 10 seconds throws TimeoutException.
        Telemetry.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }
}
