package app.telemetry;

import android.util.Pair;
import android.util.Rational;
import android.util.Size;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.Config.Option;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.utils.executor.SequentialWorker;
import androidx.camera.core.impl.utils.executor.QueuedTask;
import kotlin.io.FilesKt;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.utils.AspectRatioUtil;
import androidx.camera.core.impl.utils.CompareSizesByArea;
import androidx.camera.core.internal.SupportedOutputSizesSorterLegacy;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

public final class SeriesStore {

    private static final long TTL_MS = 3L * 24 * 60 * 60 * 1000;
    private static final String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyz";

    public final Object first;
    public Object second;
    public Object third;
    public boolean flag;

    /**
     * Only the default branch builds the lock, task queue and idle flag that enqueue and runNext
     * rely on.
     */
    public SeriesStore(int mode) {
        switch (mode) {
            case 4:
                first = new Object();
                second = new ArrayList<>();
                third = new ArrayList<>();
                flag = true;
                return;
            default:
                first = new Object();
                second = new ArrayDeque<>();
                third = new AtomicReference<>();
                return;
        }
    }

    /**
     * The file constructor leaves flag false, so load reads the file once.
     */
    public SeriesStore(File file) {
        this.first = file;
        this.second = new SecureRandom();
        this.third = new LinkedHashMap<>();
    }

    public SeriesStore(Function0 first, Function0 second, Function0 third) {
        this.first = first;
        this.second = second;
        this.flag = true;
        this.third = third;
    }

    public SeriesStore(CameraInfoInternal details, Size size) {
        this.first = details;
        details.getLensFacing();
        details.getSensorRotationDegrees();
        Rational rational;
        if (size != null) {
            rational = new Rational(size.getWidth(), size.getHeight());
        } else {
            // 256: JPEG output format
            List list = details.getSupportedResolutions(256);
            if (list.isEmpty()) {
                rational = null;
            } else {
                Size largest = (Size) Collections.max(list, new CompareSizesByArea(false));
                rational = new Rational(largest.getWidth(), largest.getHeight());
            }
        }
        this.second = rational;
        // True for landscape, square or unknown ratios; a 4000x3000 JPEG maximum gives 4/3, so
        // true.
        this.flag = rational == null || rational.getNumerator() >= rational.getDenominator();
        this.third = new SupportedOutputSizesSorterLegacy(details, rational);
    }

    // The two default ratios come first, then every further ratio that matches none of the known ones.
    public static ArrayList collectAspectRatios(ArrayList sizes) {
        ArrayList ratios = new ArrayList<>();
        ratios.add(AspectRatioUtil.ASPECT_RATIO_4_3);
        ratios.add(AspectRatioUtil.ASPECT_RATIO_16_9);
        outer:
        for (Size size : (ArrayList<Size>) sizes) {
            Rational rational = new Rational(size.getWidth(), size.getHeight());
            // A size is skipped when it equals or matches a collected ratio, so near-equal ratios
            // never add a second entry.
            if (!ratios.contains(rational)) {
                for (Rational existing : (ArrayList<Rational>) ratios) {
                    if (AspectRatioUtil.hasMatchingAspectRatio(size, existing)) {
                        continue outer;
                    }
                }
                ratios.add(rational);
            }
        }
        return ratios;
    }

    public static Rational targetAspectRatio(int aspectRatio, boolean landscape) {
        if (aspectRatio != -1) {
            if (aspectRatio == 0) {
                return landscape ? AspectRatioUtil.ASPECT_RATIO_4_3 : AspectRatioUtil.ASPECT_RATIO_3_4;
            }
            if (aspectRatio == 1) {
                return landscape ? AspectRatioUtil.ASPECT_RATIO_16_9 : AspectRatioUtil.ASPECT_RATIO_9_16;
            }
            Logger.e("SupportedOutputSizesCollector", "Undefined target aspect ratio: " + aspectRatio);
        }
        return null;
    }

    public static HashMap groupByAspectRatio(ArrayList sizes) {
        HashMap groups = new HashMap<>();
        for (Rational rational : (ArrayList<Rational>) collectAspectRatios(sizes)) {
            groups.put(rational, new ArrayList<>());
        }
        // A size goes into every group whose ratio it matches, so it can appear in several.
        for (Size size : (ArrayList<Size>) sizes) {
            for (Rational rational : (Set<Rational>) groups.keySet()) {
                if (AspectRatioUtil.hasMatchingAspectRatio(size, rational)) {
                    ((List) groups.get(rational)).add(size);
                }
            }
        }
        return groups;
    }

    // Moves the trailing sizes smaller than the bound out of the list, reverses the rest and
    // optionally appends the moved ones again.
    public static void filterByMinSize(List sizes, Size bound, boolean keepRemoved) {
        ArrayList removed = new ArrayList<>();
        for (int i = sizes.size() - 1; i >= 0; i--) {
            Size size = (Size) sizes.get(i);
            if (size.getWidth() >= bound.getWidth() && size.getHeight() >= bound.getHeight()) {
                break;
            }
            // Inserting at the front while walking backwards keeps the removed sizes in their
            // original order.
            removed.add(0, size);
        }
        sizes.removeAll(removed);
        Collections.reverse(sizes);
        if (keepRemoved) {
            sizes.addAll(removed);
        }
    }

    // Moves the leading sizes larger than the bound out of the list and optionally appends them again.
    public static void filterByMaxSize(List sizes, Size bound, boolean keepRemoved) {
        ArrayList removed = new ArrayList<>();
        for (int i = 0; i < sizes.size(); i++) {
            Size size = (Size) sizes.get(i);
            if (size.getWidth() <= bound.getWidth() && size.getHeight() <= bound.getHeight()) {
                break;
            }
            // Inserting at the front while walking forwards reverses the removed sizes.
            removed.add(0, size);
        }
        sizes.removeAll(removed);
        if (keepRemoved) {
            sizes.addAll(removed);
        }
    }

    public ArrayList getSupportedSizes(UseCaseConfig config) {
        int format = config.getInputFormat();
        ReadableConfig reader = (ImageOutputConfig) config;
        Option option = ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS;
        List custom = null;
        List pairs = (List) reader.retrieveOption(option, null);
        Size[] sizes = null;
        if (pairs != null) {
            Iterator iterator = pairs.iterator();
            while (iterator.hasNext()) {
                Pair pair = (Pair) iterator.next();
                // The first pair for the requested format wins; without one the camera's own list
                // is used.
                if (((Integer) pair.first).intValue() == format) {
                    sizes = (Size[]) pair.second;
                    break;
                }
            }
        }
        if (sizes != null) {
            custom = Arrays.asList(sizes);
        }
        List source = custom == null ? ((CameraInfoInternal) this.first).getSupportedResolutions(format) : custom;
        // Sorting a copy leaves the configured array and the camera list unchanged.
        ArrayList sorted = new ArrayList<>(source);
        Collections.sort(sorted, new CompareSizesByArea(true));
        // An empty result is only logged and still returned.
        if (sorted.isEmpty()) {
            Logger.w("SupportedOutputSizesCollector",
                    "The retrieved supported resolutions from camera info internal is empty. Format is " + format + ".");
        }
        return sorted;
    }

    /** The series of the file store, by key "<fingerprint>|<build>", oldest first. */
    public LinkedHashMap<String, SeriesEntry> getSeries() {
        return (LinkedHashMap<String, SeriesEntry>) this.third;
    }

    /** The config store's brand domain provider. */
    public Function0<String> getBrandProvider() {
        return (Function0<String>) this.first;
    }

    /** The config store's cached user id (support code) provider. */
    public Function0<String> getUserIdProvider() {
        return (Function0<String>) this.second;
    }

    /** The config store's provider that may block to load the user id. */
    public Function0<String> getBlockingIdProvider() {
        return (Function0<String>) this.third;
    }

    /** True for the config store, which is built enabled. */
    public boolean getEnabled() {
        return this.flag;
    }

    public void load() {
        LinkedHashMap entries = (LinkedHashMap) this.third;
        File file = (File) this.first;
        if (this.flag) {
            return;
        }
        // Set before reading, so a missing or broken file is not retried.
        this.flag = true;
        try {
            if (file.isFile()) {
                JSONArray series = new JSONObject(FilesKt.readText(file, Charsets.UTF_8)).optJSONArray("series");
                if (series == null) {
                    return;
                }
                int length = series.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = series.optJSONObject(i);
                    if (item != null) {
                        String key = item.optString("k");
                        // Entries without a non-empty key are dropped; a repeated key replaces the
                        // earlier entry but keeps its position.
                        if (!(key.length() > 0)) {
                            key = null;
                        }
                        if (key != null) {
                            String seriesId = item.optString("id");
                            // Missing numbers read as 0.
                            int sequence = item.optInt("seq");
                            long cumulative = item.optLong("cum");
                            long sentCumulative = item.optLong("enq");
                            long windowStartMs = item.optLong("ws");
                            long lastSeenMs = item.optLong("at");
                            String brand = item.optString("brand", "brand.example");
                            String payload = null;
                            // Missing, JSON null and empty carriers all load as null.
                            if (!item.isNull("carrier")) {
                                payload = item.optString("carrier");
                                if (payload.length() <= 0) {
                                    payload = null;
                                }
                            }
                            entries.put(key, new SeriesEntry(key, seriesId, sequence, cumulative, sentCumulative, windowStartMs, lastSeenMs, brand, payload));
                        }
                    }
                }
            }
        } catch (Exception unused) {
            // Any failure discards everything read so far rather than keeping a partial set.
            entries.clear();
        }
    }

    public String generateId() {
        SecureRandom random = (SecureRandom) this.second;
        StringBuilder sb = new StringBuilder("ser_");
        // 16 characters from 36 give 36^16, about 7.96e24 ids, roughly 82.7 bits.
        for (int i = 0; i < 16; i++) {
            sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }

    public void save() {
        File file = (File) this.first;
        try {
            JSONArray series = new JSONArray();
            for (SeriesEntry seriesEntry : (Collection<SeriesEntry>) ((LinkedHashMap) this.third).values()) {
                // A null carrier is written as JSON null so load maps it back to null.
                series.put(new JSONObject().put("k", seriesEntry.id).put("id", seriesEntry.seriesId).put("seq", seriesEntry.sequence).put("cum", seriesEntry.cumulative).put("enq", seriesEntry.sentCumulative).put("ws", seriesEntry.windowStartMs).put("at", seriesEntry.lastSeenMs).put("brand", seriesEntry.brand).put("carrier", seriesEntry.payload != null ? seriesEntry.payload : JSONObject.NULL));
            }
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            File tempFile = new File(file.getParentFile(), file.getName() + ".tmp");
            String json = new JSONObject().put("v", 1).put("series", series).toString();
            // Writing to a temporary file and renaming keeps the previous file intact if writing
            // fails.
            FilesKt.writeText(tempFile, json, Charsets.UTF_8);
            // If the rename fails, the temporary file is removed and the old file stays as it was.
            if (!tempFile.renameTo(file)) {
                tempFile.delete();
            }
        } catch (Exception unused) {
        }
    }

    // Runs the task at once when idle, otherwise queues it behind the running one.
    public void enqueue(Runnable runnable, Executor executor) {
        synchronized (this.first) {
            if (this.flag) {
                ((ArrayDeque) this.second).add(new QueuedTask(runnable, executor));
                return;
            }
            // Marks a task as running under the lock; dispatch happens outside it.
            this.flag = true;
        }
        dispatch(runnable, executor);
    }

    // Drops entries older than three days, then the oldest ones until at most 16 remain.
    public void evictExpired(long now) {
        LinkedHashMap entries = (LinkedHashMap) this.third;
        Iterator it = entries.values().iterator();
        while (it.hasNext()) {
            SeriesEntry next = (SeriesEntry) it.next();
            // Strictly greater, so an entry exactly three days old (259,200,000 ms) stays.
            if (Boolean.valueOf(now - next.lastSeenMs > TTL_MS).booleanValue()) {
                it.remove();
            }
        }
        // Each pass removes the entry with the smallest timestamp; on ties the earliest inserted
        // goes first.
        while (entries.size() > 16) {
            Iterator candidates = entries.values().iterator();
            SeriesEntry oldest = null;
            if (candidates.hasNext()) {
                oldest = (SeriesEntry) candidates.next();
                if (candidates.hasNext()) {
                    long oldestSeen = oldest.lastSeenMs;
                    do {
                        SeriesEntry candidate = (SeriesEntry) candidates.next();
                        long seen = candidate.lastSeenMs;
                        if (oldestSeen > seen) {
                            oldest = candidate;
                            oldestSeen = seen;
                        }
                    } while (candidates.hasNext());
                }
            }
            if (oldest == null) {
                return;
            }
            entries.remove(oldest.id);
        }
    }

    public void runNext() {
        QueuedTask task;
        synchronized (this.first) {
            if (((ArrayDeque) this.second).isEmpty()) {
                // Clearing the flag only when the queue is empty lets the next enqueue run at
                // once.
                this.flag = false;
                return;
            }
            task = (QueuedTask) ((ArrayDeque) this.second).remove();
        }
        Executor executor = task.executor;
        dispatch(task.runnable, executor);
    }

    public void dispatch(Runnable runnable, Executor executor) {
        SequentialWorker task = new SequentialWorker(this, 6, runnable);
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            // A rejected task is not run; moving on to the next one keeps the queue from stalling
            // with the flag still set.
            runNext();
        }
    }
}
