/*
 * Checks EventQueue, which stores each event as a file and hands them out in batches for one host
 * at a time. A claimed batch's files are renamed with a sending suffix and leave the listing until
 * releaseBatch returns them or deleteBatchFiles removes them. An event with a host that fails
 * validation is batched under default.example. The queue holds at most 100 files and evicts the
 * oldest when it is full.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EventQueueTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void writtenEventsAreClaimedPerHostReleasedAndDeleted() {
        EventQueue queue = new EventQueue(new File(tmp.getRoot(), "queue"));
        long now = 1_700_000_000_000L;
        assertTrue(queue.writeEvent("brand.example", "{\"id\":\"a1\"}", now, Severity.FATAL));
        assertTrue(queue.writeEvent("brand.example", "{\"id\":\"a2\"}", now + 1, Severity.ERROR));
        // A host with spaces and capitals is accepted on write, then filed under the default host.
        assertTrue(queue.writeEvent("Not A Host", "{}", now + 2, Severity.ERROR));

        // The first batch takes both brand.example events in write order; ids come from each
        // record's id field, and v2Records keeps the raw JSON.
        VersionedEventBatch batch = queue.takeBatch(now + 10);
        assertEquals("brand.example", batch.host);
        assertEquals(2, batch.files.size());
        assertEquals("a1", batch.ids.get(0));
        assertEquals("{\"id\":\"a2\"}", batch.v2Records.get(1));
        // Claimed files are renamed to end in .sending. plus the claim time.
        assertTrue(batch.files.get(0).getName().endsWith(".sending." + (now + 10)));
        // the claimed files are out of the listing until released
        assertEquals(1, queue.listEventFiles().size());

        queue.releaseBatch(batch);
        // Released files are listed again, three in all.
        assertEquals(3, queue.listEventFiles().size());
        VersionedEventBatch again = queue.takeBatch(now + 20);
        // Static, taking the batch itself; afterwards only the default-host event is left.
        EventQueue.deleteBatchFiles(again);
        VersionedEventBatch rest = queue.takeBatch(now + 30);
        assertEquals("default.example", rest.host);
        EventQueue.deleteBatchFiles(rest);
        // An empty queue gives null, not an empty batch.
        assertNull(queue.takeBatch(now + 40));
    }

    @Test public void writingPastOneHundredEventsDropsTheOldest() {
        EventQueue queue = new EventQueue(new File(tmp.getRoot(), "queue"));
        long now = 1_700_000_000_000L;
        // 102 writes into a queue capped at 100.
        for (int i = 0; i < 102; i++) {
            assertTrue(queue.writeEvent("brand.example", "{\"id\":\"e" + i + "\"}", now + i, Severity.ERROR));
        }
        java.util.List<File> files = queue.listEventFiles();
        assertEquals(100, files.size());
        // The oldest file left was written at now + 2, so the first two writes are gone; timestamp
        // and severity are read back from the file.
        assertEquals(now + 2, EventFileMeta.timestampOf(files.get(0)));
        assertEquals(Severity.ERROR, EventFileMeta.priorityOf(files.get(0)));
        assertEquals(1, queue.stats.evicted);
    }
}
