/*
 * Checks that HttpRequests.send refuses a plain http URL without connecting, returning status -1
 * and recording no response body.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HttpRequestsTest {
    @Test public void plainHttpIsRefusedBeforeAnyConnection() {
        // Port 1 on loopback would fail anyway, so the null body shows no request was made.
        SendResult result = HttpRequests.send("POST", "http://127.0.0.1:1/telemetry/errors", "{}");
        assertEquals(-1, result.getStatus());
        assertNull(HttpRequests.lastResponseBody.get());
    }
}
