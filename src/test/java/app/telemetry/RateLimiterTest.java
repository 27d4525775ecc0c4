/*
 * Checks RateLimiter's duplicate and per-burst refusals, the exemption for fatal events, and that
 * its counters survive a JSON round trip.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RateLimiterTest {
    @Test public void repeatsAndBurstsAreRefusedAndTheStateSurvivesARestart() {
        // A null saved state starts the limiter empty.
        RateLimiter limiter = new RateLimiter((String) null);
        long now = 1_700_000_000_000L;
        assertEquals(SendDecision.OK, limiter.tryAcquire("fp", false, now));
        // The same fingerprint again one second later is a duplicate.
        assertEquals(SendDecision.DUP, limiter.tryAcquire("fp", false, now + 1_000));
        // 29 more distinct fingerprints make 30 grants in all, the limit the next call runs into.
        for (int i = 1; i < 30; i++) {
            assertEquals(SendDecision.OK, limiter.tryAcquire("other" + i, false, now + i));
        }
        assertEquals(SendDecision.RATE, limiter.tryAcquire("late", false, now + 2_000));
        // a fatal crash is not held back by the per-minute limit
        assertEquals(SendDecision.OK, limiter.tryAcquire("late", true, now + 2_000));

        RateLimiter restored = new RateLimiter(limiter.toJson());
        // 30 non-fatal grants; the fatal grant is counted apart in fatalCount.
        assertEquals(30, restored.totalCount);
        assertEquals(1, restored.fatalCount);
    }
}
