/*
 * Checks BatchPayloads' timestamp parsing and formatting and how resolveFlagMode reads a telemetry
 * policy. While the policy is current, the mode is the one the flag names. Once the current time
 * reaches expiresAt, the result is SHADOW.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class BatchPayloadsTest {
    @Test public void aFreshPolicyEnforcesAndAStaleOneFallsBackToShadow() throws Exception {
        long now = BatchPayloads.parseTimestamp("2026-12-16T12:00:00Z");
        // A half second in the fraction parses as 500 ms.
        assertEquals(now + 500, (long) BatchPayloads.parseTimestamp("2026-12-16T12:00:00.5Z"));
        // Issued a minute before now and expiring at 13:00, one hour after now.
        JSONObject policy = new JSONObject().put("v", 1)
                .put("issuedAt", BatchPayloads.formatTimestamp(now - 60_000))
                .put("expiresAt", "2026-12-16T13:00:00.000Z")
                .put("flags", new JSONObject().put("telemetryV2.android", "enforce").put("telemetryV2.ingest", "off"));
        assertEquals(TelemetryMode.ENFORCE, BatchPayloads.resolveFlagMode(policy, "telemetryV2.android", now));
        assertEquals(TelemetryMode.OFF, BatchPayloads.resolveFlagMode(policy, "telemetryV2.ingest", now));
        // now + 3,600,000 equals expiresAt exactly, and the flag already reads SHADOW, so a policy
        // counts as stale from its expiry instant on.
        assertEquals(TelemetryMode.SHADOW, BatchPayloads.resolveFlagMode(policy, "telemetryV2.android", now + 3_600_000));
    }
}
