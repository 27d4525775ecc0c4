/*
 * Checks that RecentTimestampFilter.filterRecentTimestamps keeps only the last hour of a
 * comma-separated timestamp string, appends the current time, and returns TRUE first.
 */
package app.compose.util;

import static org.junit.Assert.assertEquals;

import kotlin.Pair;

import org.junit.Test;

public class RecentTimestampFilterTest {
    @Test
    public void keepsTheLastHourAndRecordsNow() {
        long now = 5_000_000L;
        // With now at 5,000,000 ms, 1000 is about 83 minutes old and 6,000,000 lies in the future,
        // so 4,000,000 is the only entry kept; the unparsable x is skipped.
        Pair<Boolean, String> result = RecentTimestampFilter.filterRecentTimestamps(now, "1000, 4000000,x,6000000");
        assertEquals(Boolean.TRUE, result.getFirst());
        assertEquals("4000000,5000000", result.getSecond());
    }
}
