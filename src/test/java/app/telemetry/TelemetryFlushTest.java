package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.auth.StandInBackendRunner;
import backend.Backend;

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
}
