package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.auth.StandInBackendRunner;
import backend.Backend;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The real app start installs telemetry; a flush delivers a queued error to the stand-in ingestion.
 * (Telemetry.report itself stops at EventBuilder.fingerprint, whose format string is blank, so the
 * event is put in the queue directly.)
 */
@RunWith(StandInBackendRunner.class)
public class TelemetryFlushTest {
    @Test
    public void queuedErrorIsFlushedToTheStandIn() throws Exception {
        Backend backend = Backend.start();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        assertTrue(Telemetry.initialized);
        String brand = Telemetry.brand();
        Telemetry.queue.writeEvent(brand, "{\"kind\":\"exception\",\"level\":\"error\",\"handled\":true,\"error\":{\"name\":\"T1\"}}",
                System.currentTimeMillis(), Severity.ERROR);

        new TelemetryTask(3).run();

        boolean delivered = false;
        for (Backend.Received r : backend.telemetry()) {
            if (r.method.equals("POST") && r.path.equals("/telemetry/errors") && r.host.equals("api." + brand)) {
                JSONObject event = new JSONObject(r.body).getJSONArray("events").getJSONObject(0);
                delivered |= event.getJSONObject("error").getString("name").equals("T1");
            }
        }
        assertTrue(delivered);
        assertEquals(0, Telemetry.queue.listEventFiles().size());
    }

    /** The flush fetches the policy: its android plane in enforce lets the queue drain. */
    @Test
    public void theFetchedPolicyInEnforceDrainsTheQueue() {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Built as the app's start builds it (the one installed keeps an earlier test's policy).
        EventQueue queue = new EventQueue(new File(app.getNoBackupFilesDir(), "lanmevia-telemetry/queue"));
        TelemetryV2Transport v2 = new TelemetryV2Transport(app, app.getSharedPreferences("policy-test", 0), queue, new File(app.getNoBackupFilesDir(), "lanmevia-telemetry"), "", null, null, false);
        backend.setPolicyMode("enforce");
        try {
            v2.flush(System.currentTimeMillis(), Telemetry.endpoint(Telemetry.brand()), ReportInvoker.INSTANCE);
        } finally {
            backend.setPolicyMode("shadow");
        }
        assertTrue(queue.draining);
    }
}
