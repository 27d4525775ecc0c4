/*
 * Turns one frame's barcode results into tracker updates, an overlay frame and scan callbacks on
 * the main thread. invoke keeps barcodes with a non-blank raw value and a bounding box, records
 * each value in the tracker's entries map with the current time, drops entries unseen for over
 * 1200 ms, and builds the overlay from entries seen within 250 ms. It then writes lastDetectionAt
 * and overlay and logs removed and newly added ids. For each new id it increments scanFlashToken
 * and calls the onScan callback with the transform function's output. The tracker's map persists
 * across calls, so an id fires the callback only when it first appears or reappears after being
 * dropped.
 */
package app.autofocus;

import android.graphics.Rect;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.google.mlkit.vision.barcode.common.Barcode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;
import tracking.BoundingBox;
import tracking.Detection;
import tracking.DetectionTracker;
import tracking.OverlayItem;
import tracking.TrackedEntry;

public final class ResultsProcessor extends Lambda implements Function1 {
    public final DetectionTracker tracker;
    /**
     * Upright frame width from ImageAnalyzer, passed unchanged into every OverlayFrame;
     * $originHeight is the matching height.
     */
    public final int $originWidth;
    public final int $originHeight;
    public final MutableState lastDetectionAt;
    public final MutableState overlay;
    public final State logTagState;
    public final State onScanCallback;
    public final State transformFunction;
    public final MutableState scanFlashToken;

    public ResultsProcessor(DetectionTracker tracker, int originWidth, int originHeight,
            MutableState lastDetectionAt, MutableState overlay, MutableState logTagState,
            MutableState onScanCallback, MutableState transformFunction, MutableState scanFlashToken) {
        super(1);
        this.tracker = tracker;
        this.$originWidth = originWidth;
        this.$originHeight = originHeight;
        this.lastDetectionAt = lastDetectionAt;
        this.overlay = overlay;
        this.logTagState = logTagState;
        this.onScanCallback = onScanCallback;
        this.transformFunction = transformFunction;
        this.scanFlashToken = scanFlashToken;
    }

    @Override
    public final Object invoke(Object results) {
        Iterable barcodes = (List) results;
        // One wall-clock reading serves every update, prune and visibility test in this call, so
        // entries touched here are exactly 0 ms old.
        long now = System.currentTimeMillis();
        Intrinsics.checkNotNull(barcodes);
        ArrayList detections = new ArrayList<>();
        // A barcode is dropped when it has no value, when its value fails the StringsKt.isBlank check, or
        // when it has no bounds.
        for (Barcode barcode : (Iterable<Barcode>) barcodes) {
            String value = barcode.barcodeSource.getRawValue();
            Rect bounds;
            Detection detection;
            // Barcode raw values double as tracker ids, and the integer Rect edges become floats
            // in the BoundingBox.
            if (value != null && !kotlin.text.StringsKt.isBlank(value) && (bounds = barcode.boundingBox) != null) {
                float left = bounds.left;
                float top = bounds.top;
                float right = bounds.right;
                float bottom = bounds.bottom;
                BoundingBox box = new BoundingBox(left, top, right, bottom);
                detection = new Detection(value, box);
            } else {
                detection = null;
            }

            if (detection != null) {
                detections.add(detection);
            }
        }

        DetectionTracker tracker = this.tracker;
        ArrayList newIds = new ArrayList<>();
        Iterator detectionIterator = detections.iterator();
        LinkedHashMap entries;
        // entries is reassigned on every pass before the exit test, so it refers to
        // tracker.entries even when no detection passed the filter.
        while (true) {
            boolean hasNext = detectionIterator.hasNext();
            entries = tracker.entries;
            if (!hasNext) {
                break;
            }
            Detection detection = (Detection) detectionIterator.next();
            if (!kotlin.text.StringsKt.isBlank(detection.id)) {
                String id = detection.id;
                TrackedEntry entry = (TrackedEntry) entries.get(id);
                BoundingBox box = detection.box;
                // A value not yet tracked gets a new entry with reported false and is queued as
                // new. A value repeated in the same frame finds the entry made by its first
                // occurrence, so it is queued once and its last box wins.
                if (entry == null) {
                    Intrinsics.checkNotNullParameter(box, "box");
                    TrackedEntry created = new TrackedEntry();
                    created.lastSeenAt = now;
                    created.box = box;
                    created.reported = false;
                    entries.put(id, created);
                    newIds.add(id);
                    continue;
                }
                // A known id only gets a fresh time and box; its reported flag is kept.
                entry.lastSeenAt = now;
                Intrinsics.checkNotNullParameter(box, "<set-?>");
                entry.box = box;
            }
        }

        // Drop entries not seen for 1.2 s
        ArrayList removedIds = new ArrayList<>();
        // Removal goes through the iterator, which keeps the map iteration valid. With lastSeenAt
        // at 1000, an entry is kept when now is 2200 (1200 ms, not more) and dropped at 2201.
        Iterator entryIterator = entries.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            Intrinsics.checkNotNull(entry);
            String key = (String) entry.getKey();
            if (now - ((TrackedEntry) entry.getValue()).lastSeenAt > 1200L) {
                removedIds.add(key);
                entryIterator.remove();
            }
        }

        // Show entries seen within the last 250 ms
        ArrayList visibleItems = new ArrayList<>();
        // Entries touched in this call are always shown. The reported value is copied into the
        // item before it is set true, so a new id's first overlay item carries false and its later
        // items carry true.
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            String key = (String) entry.getKey();
            TrackedEntry value = (TrackedEntry) entry.getValue();
            if (now - value.lastSeenAt <= 250L) {
                visibleItems.add(new OverlayItem(key, value.box, value.reported));
                value.reported = true;
            }
        }

        // Updated only when at least one barcode passed the filter, so frames with nothing
        // readable keep the previous time.
        if (!detections.isEmpty()) {
            this.lastDetectionAt.setValue(now);
        }

        // A new OverlayFrame is set on every call, with an empty list when nothing is visible.
        this.overlay.setValue(new OverlayFrame(visibleItems, this.$originWidth, this.$originHeight));

        Iterator removedIterator = removedIds.iterator();
        while (removedIterator.hasNext()) {
            Object[] logArgs = new Object[2];
            String id = (String) removedIterator.next();
            // The tag is read from its state for each log line, so a changed tag applies straight
            // away.
            logArgs[0] = this.logTagState.getValue();
            logArgs[1] = id;
            Timber.p(logArgs);
        }

        Iterator newIterator = newIds.iterator();
        while (newIterator.hasNext()) {
            Object[] logArgs = new Object[2];
            String id = (String) newIterator.next();
            logArgs[0] = this.logTagState.getValue();
            logArgs[1] = id;
            Timber.p(logArgs);
            // The token rises by one per new id, so two new ids in one frame add 2. The callback
            // and the transform are read from their states at this point, and the callback
            // receives the transform's result, not the raw id.
            this.scanFlashToken.setValue(((Number) this.scanFlashToken.getValue()).intValue() + 1);
            ((Function1) this.onScanCallback.getValue()).invoke(((Function1) this.transformFunction.getValue()).invoke(id));
        }

        return Unit.INSTANCE;
    }
}
