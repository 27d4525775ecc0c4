/*
 * Checks CrashAnalysis helpers on handmade input. extractMainStack needs a thread named main with
 * Java frames and keeps at most 50 of them, without the leading spaces. parseRuns turns damaged
 * JSON into an empty list and skips elements that are not objects. latestRunBefore returns null
 * when no run comes before the given time.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** Exit-reason decoding: the parts the flush test does not reach. */
public class CrashAnalysisTest {
    @Test public void theMainStackStopsAtFiftyFramesAndNeedsAMainThread() {
        // A main-thread header followed by 60 frames, 10 more than the cap.
        StringBuilder trace = new StringBuilder("\"main\" prio=5 tid=1 Native\n");
        for (int i = 0; i < 60; i++) {
            trace.append("  at a.F.f").append(i).append("(F.java:").append(i).append(")\n");
        }
        String stack = CrashAnalysis.extractMainStack(trace.toString());
        String[] lines = stack.split("\n");
        assertEquals(50, lines.length);
        // The 50th line is frame f49, with its indentation removed, so frames are kept from the
        // top in order.
        assertEquals("at a.F.f49(F.java:49)", lines[49]);

        // No thread named main gives null.
        assertNull(CrashAnalysis.extractMainStack("\"worker\" prio=5 tid=3\n  at y.W.go(W.java:2)\n"));
        // A main thread with only native lines and no Java frames also gives null.
        assertNull(CrashAnalysis.extractMainStack("\"main\" prio=5 tid=1\n  native: #00 pc 0001 libc.so\n"));
    }

    @Test public void aDamagedRunHistoryReadsAsEmptyAndABlankShaAsNone() {
        // Truncated JSON yields an empty list rather than an exception.
        assertTrue(CrashAnalysis.parseRuns("[{\"t\":1").isEmpty());
        // The bare 7 is skipped, leaving one record, and its empty s field becomes null.
        List<RunRecord> runs = CrashAnalysis.parseRuns("[{\"t\":5,\"b\":2,\"s\":\"\",\"e\":\"s_x\"},7]");
        assertEquals(1, runs.size());
        assertEquals(new RunRecord(5, 2, null, "s_x"), runs.get(0));
        // The only run is at 5, which is not before 4.
        assertNull(CrashAnalysis.latestRunBefore(4, runs));
    }
}
