/*
 * Uploads bug reports queued as folders under dir and deletes what has been delivered or has
 * expired. sendPending walks the folders sorted with NameComparator, reads each one's meta.json
 * for brand, app and upload key, and PUTs each present part file (shot, then state),
 * Base64-encoded, to a per-report URL. Parts are deleted once delivered and kept when a conflict
 * persists, and the whole run stops at the first 429, 5xx or negative status. The result tells the
 * caller whether everything went out, something is waiting, or the run went offline.
 */
package app.telemetry;

import android.util.Base64;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.util.HashCombiner;

import org.json.JSONObject;

public final class ReportUploader {
    /**
     * Part file names tried in each report folder, in upload order; a folder is deleted only when
     * none of these files remains.
     */
    public static final List<String> kinds = CollectionsKt.listOf("shot", "state");
    /**
     * Waits passed to backoff after successive 409 responses: 2 s, 4 s, then 8 s, so one part gets
     * at most four PUTs.
     */
    public static final long[] retryDelays = {2000, 4000, 8000};
    public final File dir;
    /**
     * Called with each delay from retryDelays before a retry.
     */
    public final Function1 backoff;

    public ReportUploader(File dir) {
        this.dir = dir;
        this.backoff = ReplacementFn.INSTANCE;
    }

    /**
     * now is a wall-clock time in milliseconds, compared with folder modification times and the
     * meta.json at field. Returns OFFLINE as soon as one PUT gets 429, 5xx or a negative status,
     * WAIT if any part was kept after its conflict retries, and DONE otherwise, including when
     * there are no folders.
     */
    public final DeliveryState sendPending(long now) throws UnsupportedEncodingException {
        List<File> reports;
        File[] reportDirs = this.dir.listFiles(new PendingFileFilter(0));
        // listFiles returns null when dir is missing or cannot be read; that case is treated as an
        // empty list.
        if (reportDirs != null) {
            reports = ArraysKt.sortedWith(reportDirs, new NameComparator(0));
        } else {
            reports = null;
        }
        if (reports == null) {
            reports = CollectionsKt.emptyList();
        }
        boolean pending = false;
        Iterator<File> iterator = reports.iterator();
        while (true) {
            if (iterator.hasNext()) {
                File report = iterator.next();
                JSONObject meta = null;
                try {
                    meta = new JSONObject(FilesKt.readText(new File(report, "meta.json"), Charsets.UTF_8));
                } catch (Exception e) {
                }
                // meta stays null when meta.json is missing or not valid JSON. For a readable
                // file, a missing at field reads as 0, so the report counts as older than three
                // days and is deleted.
                if (meta == null) {
                    // Unreadable reports are dropped once they are older than an hour.
                    if (now - report.lastModified() > 3600000) {
                        FilesKt.deleteRecursively(report);
                    }
                } else if (now - meta.optLong("at", 0) > 259200000) {
                    // Reports older than three days are dropped.
                    FilesKt.deleteRecursively(report);
                } else {
                    // optString gives an empty string for a missing key, so the URL is still
                    // built, with an empty value.
                    String brand = meta.optString("brand");
                    String app = meta.optString("app");
                    String uploadKey = meta.optString("uk");
                    for (String kind : kinds) {
                        File part = new File(report, kind);
                        if (part.isFile()) {
                            String payload;
                            try {
                                // NO_WRAP, so the body has no line breaks.
                                payload = Base64.encodeToString(FilesKt.readBytes(part), Base64.NO_WRAP);
                            } catch (Exception e) {
                                // A part that cannot be read is deleted and the next kind is
                                // tried.
                                part.delete();
                                continue;
                            }
                            String endpoint = Telemetry.endpoint(brand);
                            String name = report.getName();
                            String base = StringsKt.trimEnd(endpoint, '/');
                            // Every value taken from the folder or meta.json is URL-encoded. kind
                            // comes only from kinds and is appended as is.
                            String encodedName = URLEncoder.encode(name, "UTF-8");
                            String encodedBrand = URLEncoder.encode(brand, "UTF-8");
                            String encodedApp = URLEncoder.encode(app, "UTF-8");
                            String encodedKey = URLEncoder.encode(uploadKey, "UTF-8");
                            String url = HashCombiner.appendAndBuild(new StringBuilder().append(base).append("/bugreports/")
                                    .append(encodedName).append("/").append(kind).append("?brand=").append(encodedBrand)
                                    .append("&app=").append(encodedApp), "&uk=", encodedKey);
                            // Example: three 409s in a row wait 2000, 4000 and 8000 ms; a fourth
                            // 409 finds attempt equal to 3 and settles on WAIT.
                            int attempt = 0;
                            while (true) {
                                SendResult response = HttpRequests.send("PUT", url, payload);
                                int status = response.getStatus();
                                DeliveryState result;
                                // 2xx counts as delivered, and so does any status not matched
                                // below, such as 404, whose part is then deleted without a retry.
                                if (200 <= status && status < 300) {
                                    result = DeliveryState.DONE;
                                } else if (status == 409) {
                                    // Conflict: wait and retry, then leave the report for a later run.
                                    if (attempt < retryDelays.length) {
                                        this.backoff.invoke(retryDelays[attempt]);
                                        attempt++;
                                        continue;
                                    }
                                    result = DeliveryState.WAIT;
                                } else if (status == 429 || status < 0 || status >= 500) {
                                    result = DeliveryState.OFFLINE;
                                } else {
                                    result = DeliveryState.DONE;
                                }
                                // The cases follow DeliveryState's declaration order: ordinal 0
                                // deletes the part, 1 keeps it for a later run, and 2 ends the
                                // whole run.
                                switch (result.ordinal()) {
                                    case 0:
                                        part.delete();
                                        break;
                                    case 1:
                                        pending = true;
                                        break;
                                    case 2:
                                        // Returning here leaves this part and every later part and
                                        // folder in place for the next run.
                                        return DeliveryState.OFFLINE;
                                }
                                break;
                            }
                        }
                    }
                    // The report folder goes once none of its parts is left.
                    boolean uploaded = true;
                    for (String kind : kinds) {
                        if (new File(report, kind).isFile()) {
                            uploaded = false;
                            break;
                        }
                    }
                    if (uploaded) {
                        FilesKt.deleteRecursively(report);
                    }
                }
            } else {
                return pending ? DeliveryState.WAIT : DeliveryState.DONE;
            }
        }
    }
}
