/*
 * Stores a bug report's attachments and metadata on disk when uploading is requested, then always
 * queues the report body as an error event. The constructor captures everything the background run
 * needs. run first requires the captured bug, brand, files and body to be non-null. It then reads
 * the uploader, app info and event queue from Telemetry's static state, and each of these must
 * already be set or run throws. Disk failures are swallowed, so a failed write never stops the
 * event from being queued.
 */
package app.telemetry;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

public final class BugUploadTask implements Runnable {
    public final boolean $upload;
    public final BugInput $bug;
    public final String $brand;
    /**
     * Filled from a LinkedHashMap, so iteration and the joined kinds list follow insertion order.
     */
    public final Map<String, byte[]> $files;
    public final long $now;
    public final String $body;

    public BugUploadTask(boolean upload, BugInput bug, String brand, LinkedHashMap<String, byte[]> files, long now, String body) {
        this.$upload = upload;
        this.$bug = bug;
        this.$brand = brand;
        this.$files = files;
        this.$now = now;
        this.$body = body;
    }

    @Override
    public final void run() {
        BugInput bug = this.$bug;
        Intrinsics.checkNotNullParameter(bug, "$bug");
        String brand = this.$brand;
        Intrinsics.checkNotNullParameter(brand, "$brand");
        Map<String, byte[]> files = this.$files;
        Intrinsics.checkNotNullParameter(files, "$files");
        String body = this.$body;
        Intrinsics.checkNotNullParameter(body, "$body");
        // When upload is set, the bug's note and id must both be non-null; a null note throws
        // here, before anything is written or queued.
        if (this.$upload) {
            ReportUploader reportUploader = Telemetry.bugUploads;
            if (reportUploader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bugUploads");
                reportUploader = null;
            }
            AppInfo deviceInfo = Telemetry.info;
            if (deviceInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("info");
                deviceInfo = null;
            }
            String note = bug.note;
            Intrinsics.checkNotNull(note);
            String bugId = bug.bugId;
            Intrinsics.checkNotNullParameter(bugId, "id");
            String app = deviceInfo.app;
            Intrinsics.checkNotNullParameter(app, "app");
            try {
                // Each bug gets its own folder, named by its id, under the uploader's directory;
                // mkdirs makes no change when the folder already exists.
                File bugDir = new File(reportUploader.dir, bugId);
                bugDir.mkdirs();
                List kinds = ReportUploader.kinds;
                // only known attachment kinds are stored; each is written to a temp file first
                for (Map.Entry<String, byte[]> entry : files.entrySet()) {
                    String name = entry.getKey();
                    byte[] bytes = entry.getValue();
                    if (kinds.contains(name)) {
                        File tmp = new File(bugDir, name + ".tmp");
                        FilesKt.writeBytes(tmp, bytes);
                        // The final name appears only after all bytes have been written under the
                        // temp name.
                        tmp.renameTo(new File(bugDir, name));
                    }
                }
                // Metadata is written last, after every attachment, and directly rather than
                // through a temp file; "uk" carries the note and "at" the task's timestamp.
                JSONObject meta = new JSONObject().put("brand", brand).put("app", app).put("uk", note).put("at", this.$now);
                ArrayList<String> present = new ArrayList<>();
                for (String name : files.keySet()) {
                    if (kinds.contains(name)) {
                        present.add(name);
                    }
                }
                // Joined with commas and no limit, e.g. files named x and y that are both known
                // kinds give "x,y"; an unknown name is left out of both the folder and this list.
                meta.put("kinds", CollectionsKt.joinToString(present, ",", "", "", -1, "...", null));
                File file = new File(bugDir, "meta.json");
                String json = meta.toString();
                Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
                FilesKt.writeText(file, json, Charsets.UTF_8);
            } catch (Exception e) {
            }
        }
        // Runs whether or not upload was set and whether or not the disk writes succeeded.
        EventQueue eventStore = Telemetry.queue;
        if (eventStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queue");
            eventStore = null;
        }
        eventStore.writeEvent(brand, body, this.$now, Severity.ERROR);
    }
}
