package app.telemetry;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;

/**
 * Runnable whose body is chosen by mode: 0 re-evaluates the shake listener, 2 runs after sending
 * was turned off, 3 is the flush, 4 logs the recorded process exits, 5 blocks the main thread
 * (debug "anr").
 */
public final class TelemetryTask implements Runnable {
    public final int mode;

    public TelemetryTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BugReporter.updateShakeListener();
                return;
            case 2: {
                // Sending is off: the pending flush is cancelled and nothing queued is kept.
                Telemetry telemetry = Telemetry.INSTANCE;
                synchronized (telemetry) {
                    ScheduledFuture<?> pending = telemetry.getFlushTask();
                    if (pending != null) {
                        pending.cancel(false);
                    }
                }
                for (Object file : Telemetry.queue.listEventFiles()) {
                    ((File) file).delete();
                }
                return;
            }
            case 3:
                // This run is the scheduled flush: a flush scheduled from here on is a new one.
                synchronized (Telemetry.INSTANCE) {
                    Telemetry.INSTANCE.setFlushTask(null);
                }
                try {
                    flush(System.currentTimeMillis());
                } catch (Exception e) {
                    Log.w("AcmeTelemetry", "flush failed: ".concat(e.getClass().getSimpleName()));
                }
                return;
            case 4:
                if (Build.VERSION.SDK_INT >= 30) {
                    ActivityManager manager = (ActivityManager) Telemetry.appContext.getSystemService(Context.ACTIVITY_SERVICE);
                    for (ApplicationExitInfo exit : manager.getHistoricalProcessExitReasons(Telemetry.appContext.getPackageName(), 0, 0)) {
                        Log.i("AcmeTrace", "exit at=" + exit.getTimestamp() + " reason=" + exit.getReason() + " status=" + exit.getStatus() + " importance=" + exit.getImportance() + " process=" + exit.getProcessName());
                    }
                } else {
                    Log.i("AcmeTrace", "exits: needs API 30");
                }
                return;
            case 5:
                // Longer than the 5 s input timeout, so the system reports an ANR.
                SystemClock.sleep(20_000L);
                return;
            default:
                return;
        }
    }

    /**
     * v2 maintenance, then queued batches (v2 with receipts, else v1) until the queue is empty or
     * the host asks to wait, then saved bug attachments.
     */
    private static void flush(long now) throws Exception {
        if (!Telemetry.isActive()) {
            return;
        }
        SharedPreferences prefs = Telemetry.prefs;
        long pauseUntil = prefs.getLong("pauseUntil", 0L);
        if (now < pauseUntil) {
            Telemetry.scheduleFlush(pauseUntil - now);
            return;
        }
        // Offline: the queue waits for the next flush.
        if (Boolean.FALSE.equals(Telemetry.hasInternet())) {
            return;
        }
        TelemetryV2Transport v2 = Telemetry.v2;
        v2.flush(now, Telemetry.endpoint(Telemetry.brand()), ReportInvoker.INSTANCE);
        EventQueue queue = Telemetry.queue;
        while (true) {
            VersionedEventBatch batch = queue.takeBatch(now);
            if (batch == null) {
                break;
            }
            common.UploadResult result = v2.uploadBatch(batch, Telemetry.endpoint(batch.host), now);
            if (!(result instanceof TimedEvent)) {
                // No v2 payload: the whole batch goes over v1.
                if (!sendV1(batch, now)) {
                    return;
                }
                continue;
            }
            TimedEvent sent = (TimedEvent) result;
            if (sent.event != null && !sendV1(sent.event, now)) {
                return;
            }
            if (sent.timestamp != null) {
                prefs.edit().putLong("pauseUntil", sent.timestamp).apply();
                Telemetry.scheduleFlush(Math.max(0L, sent.timestamp - now));
                return;
            }
        }
        ReportUploader bugUploads = Telemetry.bugUploads;
        if (bugUploads != null && bugUploads.sendPending(now) != DeliveryState.DONE) {
            backoff();
        }
    }

    /** Sends a batch as v1; false when the batch went back to the queue and the flush must stop. */
    private static boolean sendV1(VersionedEventBatch batch, long now) {
        Telemetry telemetry = Telemetry.INSTANCE;
        int dup;
        int rate;
        int size;
        synchronized (telemetry) {
            dup = telemetry.getServerDrops();
            rate = telemetry.getRateLimitedCount();
            size = Telemetry.queueDrops;
        }
        String body = EventBuilder.buildBatchJson(new ArrayList<>(batch.v2Records), now, dup, rate, size, new HashMap<String, Integer>());
        SendResult response = HttpRequests.send("POST", Telemetry.endpoint(batch.host), body);
        int status = response.getStatus();
        if (status >= 200 && status < 300) {
            EventQueue.deleteBatchFiles(batch);
            // Only the counts that went out are taken off; drops recorded meanwhile stay.
            synchronized (telemetry) {
                telemetry.setServerDrops(telemetry.getServerDrops() - dup);
                telemetry.setRateLimitedCount(telemetry.getRateLimitedCount() - rate);
                Telemetry.queueDrops -= size;
                telemetry.setRetryCount(0);
            }
            return true;
        }
        Long retryAfter = response.getRetryAfterSec();
        if (status == 429 || status == 503) {
            Telemetry.queue.releaseBatch(batch);
            if (retryAfter == null) {
                backoff();
            } else {
                long until = now + retryAfter * 1000L;
                Telemetry.prefs.edit().putLong("pauseUntil", until).apply();
                Telemetry.scheduleFlush(until - now);
            }
            return false;
        }
        if (status == 410) {
            // Ingestion is switched off for this app: sending stays off, at most 24 h.
            Telemetry.queue.releaseBatch(batch);
            long off = retryAfter == null ? 86_400_000L : Math.min(retryAfter * 1000L, 86_400_000L);
            Telemetry.prefs.edit().putLong("remoteOffUntil", now + off).apply();
            return false;
        }
        if (status >= 400 && status < 500) {
            // Any other 4xx: the server will never take this batch.
            EventQueue.deleteBatchFiles(batch);
            return true;
        }
        Telemetry.queue.releaseBatch(batch);
        backoff();
        return false;
    }

    /** Next flush after 30 s, 2 min, 10 min, then every 30 min. */
    private static void backoff() {
        Telemetry telemetry = Telemetry.INSTANCE;
        int attempt;
        synchronized (telemetry) {
            attempt = telemetry.getRetryCount();
            telemetry.setRetryCount(attempt + 1);
        }
        long[] delays = telemetry.getBackoffDelays();
        Telemetry.scheduleFlush(delays[Math.min(attempt, delays.length - 1)]);
    }
}
