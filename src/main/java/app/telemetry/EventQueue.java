/*
 * Disk-backed queue that stores each event as its own file in directory and hands events out in
 * batches for one host. writeEvent writes a .tmp file, renames it to a name that carries the time,
 * a random suffix, the priority code and the host, and then prunes. takeBatch first recovers stale
 * claims, then claims files by renaming them with a .sending.<time> suffix and returns their text.
 * After a send, deleteBatchFiles removes the claimed files or releaseBatch renames them back for a
 * retry. pruneEvents enforces age, count and size limits and publishes the outcome in stats.
 * takeBatch and writeEvent are synchronized on the queue; the other methods take no lock.
 */
package app.telemetry;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class EventQueue {
    /**
     * Holds the final .ev files, their .tmp forms and the .sending claims.
     */
    public final File directory;

    /**
     * Read by pruneEvents: when true, the limits are always applied and every trimmed file is
     * deleted; when false, only count overflow is deleted.
     */
    public volatile boolean draining;
    /**
     * Replaced by each prune with a new TrimStats; volatile so other threads see the latest one.
     */
    public volatile TrimStats stats;

    /**
     * Used only by randomSuffix.
     */
    public final SecureRandom random = new SecureRandom();

    public EventQueue(File directory) {
        this.directory = directory;
        this.stats = new TrimStats(0, 0, null, 0, 15);
    }

    /**
     * Delete results are ignored, so a file that cannot be deleted stays as a .sending claim until
     * recoverStale returns it after ten minutes.
     */
    public static void deleteBatchFiles(VersionedEventBatch batch) {
        for (File file : batch.files) file.delete();
    }

    /**
     * The host is the text after the first '.' once ".ev" is dropped: for
     * 1000-k3j9x0ab-c.api.example.ev it is api.example. A stem that HostValidator rejects gives
     * null.
     */
    public static String hostOf(File file) {
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        String stem = StringsKt.substringAfter(StringsKt.removeSuffix(name, ".ev"), '.', "");
        return HostValidator.isValidHost(stem) ? stem : null;
    }

    public final synchronized VersionedEventBatch takeBatch(long now) {
        // Stale claims are returned first so their files are candidates in this call.
        recoverStale(now);
        List<File> files = listEventFiles();
        if (files.isEmpty()) return null;
        String host = hostOf((File) CollectionsKt.first(files));
        // A first file with no valid host is deleted and the call repeats. Each round removes one
        // file, so the recursion ends when the listing empties or a file with a valid host comes
        // first.
        if (host == null) {
            ((File) CollectionsKt.first(files)).delete();
            return takeBatch(now);
        }

        // Kept index-aligned: entry i of payloads and ids belongs to claimed file i.
        List<File> claimed = new ArrayList<>();
        List<String> payloads = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // The size budget starts at 200, and each payload adds its UTF-8 length plus 1. Example: a
        // 40000-byte first payload brings it to 40201; a 21300-byte second payload adds 21301 and
        // reaches 61502 > 61440, so that file is renamed back and the batch ends with one event.
        // The first payload is always accepted, even when oversized.
        int size = 200;
        for (File file : files) {
            if (claimed.size() >= 10) break;
            // Only files for the first file's host join the batch; the others wait for a later
            // call.
            if (!Intrinsics.areEqual(hostOf(file), host)) continue;
            File claimedFile = new File(directory, file.getName() + ".sending." + now);
            // The rename is the claim; a file that cannot be renamed is skipped and left as it is.
            if (!file.renameTo(claimedFile)) continue;
            Charset charset;
            String json;
            try {
                charset = Charsets.UTF_8;
                json = FilesKt.readText(claimedFile, charset);
            } catch (Exception ex) {
                // An unreadable claimed file is deleted, not returned to the queue.
                claimedFile.delete();
                continue;
            }
            byte[] bytes = json.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            int line = bytes.length + 1;
            if (!claimed.isEmpty() && size + line > 61440) {
                claimedFile.renameTo(file);
                break;
            }
            size += line;
            claimed.add(claimedFile);
            payloads.add(json);
            String id;
            try {
                id = new JSONObject(json).optString("id");
                Intrinsics.checkNotNull(id);
                // A missing, empty or unparsable id becomes null, which keeps ids aligned with
                // payloads.
                if (id.length() <= 0) id = null;
            } catch (Exception ex) {
                id = null;
            }
            ids.add(id);
        }
        // Also null when every candidate was skipped.
        if (claimed.isEmpty()) return null;
        return new VersionedEventBatch(host, payloads, claimed, ids);
    }

    public final List listEventFiles() {
        // Files accepted by PendingFileFilter(2), in NameComparator order. listFiles returns null
        // when the directory is missing or unreadable, and that becomes an empty list.
        File[] all = directory.listFiles(new PendingFileFilter(2));
        List list = all != null ? ArraysKt.sortedWith(all, new NameComparator(2)) : null;
        return list == null ? CollectionsKt.emptyList() : list;
    }

    /**
     * Returns true only when the final rename succeeds; any exception gives false. An invalid
     * brand is stored under default.example. Pruning runs after every write that gets that far,
     * even when the rename failed.
     */
    public final synchronized boolean writeEvent(
            String brand, String json, long now, Severity priority) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(priority, "priority");
        boolean result = false;
        try {
            directory.mkdirs();
            String suffix = randomSuffix();
            String safeHost = HostValidator.isValidHost(brand) ? brand : "default.example";
            // Example: now 1000, suffix k3j9x0ab, a priority code starting with c and host
            // api.example give 1000-k3j9x0ab-c.api.example.ev, the shape hostOf parses.
            String name = now + "-" + suffix + "-" + priority.code.charAt(0) + "." + safeHost + ".ev";
            File tmp = new File(directory, name + ".tmp");
            // Written to .tmp first, so the .ev name appears only after the text is fully written.
            FilesKt.writeText(tmp, json, Charsets.UTF_8);
            File target = new File(directory, name);
            boolean ok = tmp.renameTo(target);
            if (!ok) tmp.delete();
            pruneEvents(now, name);
            result = ok;
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Eight symbols from a 36-character alphabet keep names apart when events share a millisecond.
     */
    public final String randomSuffix() {
        String alphabet = "0123456789abcdefghijklmnopqrstuvwxyz";
        char[] chars = new char[8];
        for (int i = 0; i < 8; i++) chars[i] = alphabet.charAt(random.nextInt(36));
        return new String(chars);
    }

    /**
     * Strips the .sending.<time> suffix so the next takeBatch can claim the file again; rename
     * failures are ignored.
     */
    public final void releaseBatch(VersionedEventBatch batch) {
        Intrinsics.checkNotNullParameter(batch, "c");
        for (File file : batch.files) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            String original = StringsKt.substringBefore(name, ".sending.", name);
            File dir = directory;
            file.renameTo(new File(dir, original));
        }
    }

    /**
     * Claims older than 600000 ms (ten minutes) go back to their original names. A suffix that is
     * not a number counts as time 0, so such a claim is recovered once now exceeds ten minutes.
     * Temp files matched by StaleTempFileFilter(now) are then deleted.
     */
    public final void recoverStale(long now) {
        File[] sending = directory.listFiles(new PendingFileFilter(3));
        if (sending != null) {
            for (File file : sending) {
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                String suffix = StringsKt.substringAfter(name, ".sending.", name);
                Long stamp = StringsKt.toLongOrNull(suffix);
                if (now - (stamp != null ? stamp.longValue() : 0L) > 600000L) {
                    String claimedName = file.getName();
                    Intrinsics.checkNotNullExpressionValue(claimedName, "getName(...)");
                    String original = StringsKt.substringBefore(claimedName, ".sending.", claimedName);
                    File dir = directory;
                    file.renameTo(new File(dir, original));
                }
            }
        }
        File[] stale = directory.listFiles(new StaleTempFileFilter(now));
        if (stale != null) {
            for (File file : stale) file.delete();
        }
    }

    /**
     * overflow names the first size-100 files in listing order: with 103 files, the first 3.
     */
    public final void pruneEvents(long now, String newFileName) {
        List<File> files = listEventFiles();

        Set overflow;
        if (files.size() > 100) {
            Iterable oldest = CollectionsKt.take(files, files.size() - 100);
            Collection oldestNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(oldest, 10));
            for (File file : (Iterable<File>) oldest) {
                oldestNames.add(file.getName());
            }
            overflow = CollectionsKt.toSet((List) oldestNames);
        } else {
            overflow = SetsKt.emptySet();
        }

        iterator: {
            // Fast path: when not draining, with at most 100 files and none older than three days
            // (259200000 ms), stats is reset and nothing is deleted.
            if (draining || !overflow.isEmpty()) break iterator;
            if (!files.isEmpty()) {
                for (File file : files) {
                    // three days
                    if (now - EventFileMeta.timestampOf(file) > 3 * 24 * 60 * 60 * 1000L) break iterator;
                }
            }
            stats = new TrimStats(0, 0, null, 0, 15);
            return;
        }

        Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
        for (File file : files) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            Severity priority = EventFileMeta.priorityOf(file);
            long timestamp = EventFileMeta.timestampOf(file);
            long length = file.length();
            QueuedEvent event = new QueuedEvent(name, priority, timestamp, length);
            mapped.add(event);
        }
        List<QueuedEvent> entries = (List) mapped;
        Iterator iterator = entries.iterator();
        Object found = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object candidate = iterator.next();
            if (Intrinsics.areEqual(((QueuedEvent) candidate).name, newFileName)) {
                found = candidate;
                break;
            }
        }
        // The just-written file is kept out of the expiry check and re-added to survivors, so it
        // cannot expire but can still be dropped by the limits below.
        QueuedEvent newEntry = (QueuedEvent) found;

        Collection others = new ArrayList();
        for (QueuedEvent entry : entries) {
            if (!Intrinsics.areEqual(entry.name, newFileName)) {
                others.add(entry);
            }
        }
        List candidates = (List) others;
        List expired = new ArrayList();
        List survivors = new ArrayList();
        Iterator candidateIterator = candidates.iterator();
        while (candidateIterator.hasNext()) {
            QueuedEvent candidate = (QueuedEvent) candidateIterator.next();
            long age = now - candidate.timestamp;
            if (age > 3 * 24 * 60 * 60 * 1000L) {
                expired.add(candidate.name);
            } else {
                survivors.add(candidate);
            }
        }
        if (newEntry != null) {
            survivors.add(newEntry);
        }
        List dropped = new ArrayList();

        // drop the lowest-priority, oldest events until size and count limits are met
        while (true) {
            long size = 0;
            for (QueuedEvent survivor : (List<QueuedEvent>) survivors) {
                size += survivor.length;
            }
            long total = size;
            int unpinnedCount = 0;
            if (!survivors.isEmpty()) {
                for (QueuedEvent survivor : (List<QueuedEvent>) survivors) {
                    if (!survivor.pinned) {
                        unpinnedCount++;
                        if (unpinnedCount < 0) {
                            throw new ArithmeticException(
                                    "Count overflow has happened.");
                        }
                    }
                }
            }
            int count = unpinnedCount;
            // Stops when survivors total at most 2097152 bytes (2 MiB) and at most 100 of them are
            // unpinned. Pinned entries add to the size but not to the count, and can still be
            // picked for removal.
            if (total <= 2097152 && count <= 100) break;
            if (survivors.isEmpty()) break;
            int idx = 0;
            int span = survivors.size();
            for (int i = 1; i < span; i++) {
                QueuedEvent candidate = (QueuedEvent) survivors.get(i);
                QueuedEvent lowest = (QueuedEvent) survivors.get(idx);
                int rank = candidate.priority.rank;
                int lowestRank = lowest.priority.rank;
                // The lowest rank is picked; on equal rank, the smaller timestamp; on a full tie,
                // the earlier index.
                if (rank < lowestRank || (rank == lowestRank && candidate.timestamp < lowest.timestamp)) {
                    idx = i;
                }
            }
            dropped.add(((QueuedEvent) survivors.get(idx)).name);
            survivors.remove(idx);
        }

        // doomed holds every name dropped for the limits or expired by age.
        Set doomed = CollectionsKt.toSet(CollectionsKt.plus((Collection) dropped, (Iterable) expired));

        if (draining) {
            // Draining: every doomed file is deleted, and stats records the dropped and expired
            // counts.
            List doomedFiles = new ArrayList();
            Iterator fileIterator = files.iterator();
            while (fileIterator.hasNext()) {
                Object element = fileIterator.next();
                File file = (File) element;
                if (doomed.contains(file.getName())) {
                    doomedFiles.add(element);
                }
            }
            for (File file : (List<File>) doomedFiles) {
                file.delete();
            }
            stats = new TrimStats(dropped.size(), expired.size(), null, 0, 12);
            return;
        }

        // Not draining: only the overflow files are deleted, and the doomed names serve only for
        // the counts below.
        List overflowFiles = new ArrayList();
        Iterator fileIterator = files.iterator();
        while (fileIterator.hasNext()) {
            Object element = fileIterator.next();
            File file = (File) element;
            if (overflow.contains(file.getName())) {
                overflowFiles.add(element);
            }
        }
        for (File file : (List<File>) overflowFiles) file.delete();

        // Counts, per priority-code character, the overflow files that were not also doomed,
        // combined through IntegerBiFunction.
        HashMap byPriority = new HashMap();

        for (String name : (Set<String>) overflow) {
            if (!doomed.contains(name)) {
                Character priorityCode = EventFileMeta.priorityOf(new File(name)).code.charAt(0);

                byPriority.merge(priorityCode, 1, new IntegerBiFunction());
            }
        }
        int overflowCount = overflow.size();
        Iterable<String> doomedNames = doomed;
        // extra counts the doomed names that are outside overflow.
        int extra = 0;
        if (!(doomedNames instanceof Collection) || !((Collection) doomedNames).isEmpty()) {
            for (String name : doomedNames) {
                if (!overflow.contains(name) && ++extra < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }

        stats = new TrimStats(overflowCount, 0, byPriority, extra, 2);
    }
}
