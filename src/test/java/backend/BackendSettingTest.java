package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.telemetry.HttpRequests;
import app.telemetry.SendResult;

import org.junit.Test;

/**
 * The run's setting (hosts file and trust store, see pom.xml) brings the code's own HTTPS client to
 * the stand-in backend under a host the code names.
 */
public class BackendSettingTest {

    @Test
    public void telemetryBatchReachesTheStandIn() {
        Backend backend = Backend.start();
        String batch = "{\"v\":1,\"sdk\":\"acme-android-et/1\",\"sentAt\":1765886400000,\"events\":[{\"kind\":\"exception\",\"brand\":\"brand.example\"}]}";

        SendResult result = HttpRequests.send("POST", "https://api.brand.example/telemetry/errors", batch);

        assertEquals(202, result.getStatus());
        assertTrue(backend.telemetry().stream().anyMatch(r -> r.host.equals("api.brand.example") && r.body.equals(batch)));
    }
}
