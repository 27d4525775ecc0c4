/*
 * Collects Android exception telemetry for a second upload format and sends it in size-bounded
 * batches. `flush` does the periodic upkeep: it refreshes a JSON policy from the endpoint, sets
 * whether the `EventQueue` drains, adds queue statistics to in-memory counters, reads OS
 * process-exit records once per process, and turns pending exception series into queued events.
 * `stampSeries` and `coalesceSeries` update a file-backed `SeriesStore` keyed by fingerprint and
 * build. `uploadBatch` converts queued records through `buildV2Event`, posts them and deletes or
 * requeues their files according to the receipt. The policy, counters, run history and sessions
 * are shared state, and `resolveTransport` gates both series materialization and upload.
 */
package app.telemetry

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import app.telemetry.AppInfo as TelemetryInfo
import app.telemetry.CrashAnalysis as ExitReasonCodec
import app.telemetry.CrashKind as ExitCrashKind
import app.telemetry.DefaultSink.instance as NoPayload
import app.telemetry.HttpRequests as HttpClient
import app.telemetry.TimedEvent as TransportResult
import common.UploadResult
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.security.SecureRandom
import org.json.JSONArray
import org.json.JSONObject

/**
 * Telemetry v2 transport: policy refresh, OS exit collection, exception series and v2 batch
 * upload. The transport per batch is chosen from the policy flags; a v2 batch carries only
 * canonical `exception` events.
 */
class TelemetryV2Transport(
    private val appContext: Context,
    private val prefs: SharedPreferences,
    private val queue: EventQueue,
    queueDir: File,
    procSuffix: String,
    private val processName: String?,
    private val forcedMode: TelemetryMode?,
    private val logEnabled: Boolean
) {
    /**
     * Every send is followed by a read of `http.lastResponseBody`, so a replacement client must
     * fill that holder for each request. The field is volatile so a swap made on another thread is
     * seen.
     */
    @Volatile var http: HttpClient = HttpClient

    /**
     * The series file name carries the process suffix, so each process keeps its own series state.
     */
    private val seriesStore = SeriesStore(File(queueDir, "series$procSuffix.json"))

    /**
     * The policy is restored from preferences at construction. Stored JSON that does not parse
     * yields null, which counts as stale and is fetched again.
     */
    @Volatile private var policy: JSONObject? = try {
        prefs.getString("v2policy", null)?.let { JSONObject(it) }
    } catch (_: Exception) {
        null
    }
    /**
     * Starting at 0 means the first `flush` with a stale policy fetches at once, because `now - 0`
     * is far above the 5-minute gap.
     */
    @Volatile private var lastPolicyFetch = 0L

    /**
     * The flag is held only in memory. A new process examines exits again, and `v2exitSeenAt`
     * keeps already-handled exits from being reported twice.
     */
    @Volatile private var exitsCollected = false
    private val random = SecureRandom()
    /**
     * `startedAt` marks the boundary between earlier runs and this one. Exits at or after it are
     * skipped, and it is the start time written by `saveRunRecord`.
     */
    private val startedAt = System.currentTimeMillis()

    /** In-memory counters reported in the v2 batch `counters` map. */
    private val counters = HashMap<String, Int>()

    /**
     * Picks the records, files and ids at the given indices, keeping the host. Example: idxs [0,
     * 2] yields the first and third entries. Ids are read with `getOrNull`, so a shorter id list
     * gives nulls, while records and files must hold every index.
     */
    private fun auxSubset(batch: VersionedEventBatch, idxs: List<Int>): VersionedEventBatch =
        VersionedEventBatch(
            batch.host,
            idxs.map { batch.v2Records[it] },
            idxs.map { batch.files[it] },
            idxs.map { batch.ids.getOrNull(it) })

    /**
     * Subtracts the snapshot that was sent instead of clearing the counters, so increments made
     * during the upload survive. Example: the snapshot held 5, the counter grew to 7, so 2
     * remains. A result of zero or less removes the key.
     */
    private fun subtractCounters(sent: Map<String, Number>) {
        synchronized(counters) {
            for ((key, count) in sent) {
                val remaining = (counters[key] ?: 0) - count.toInt()
                if (remaining > 0) counters[key] = remaining else counters.remove(key)
            }
        }
    }

    /**
     * Maintenance before sending: policy refresh, queue-stat accounting, one-shot OS exit
     * collection and materialization of pending exception series into the v2 queue.
     */
    fun flush(
        now: Long,
        endpointBase: String,
        exitHandler: (ErrorEvent, TelemetryInfo, String?, Long) -> Any?
    ) {
        // ──── policy refresh: at most every 5 minutes while the policy is not fresh ───
        if (!isPolicyFresh(now) && now - lastPolicyFetch >= 300_000L) {
            // The fetch time is stamped before the request, so a failed or rejected fetch also
            // waits 5 minutes before the next try.
            lastPolicyFetch = now
            // The policy is never fetched over plain http.
            if (!endpointBase.startsWith("http://")) {
                val appId = Telemetry.info.app
                val url = "$endpointBase/policy?app=$appId"
                val resp = http.send("GET", url, null)
                // The response body is read from `http.lastResponseBody` after the send, for a 200 as
                // well as for errors.
                val body = http.lastResponseBody.get()
                // Only a 200 with a body is taken as a policy.
                if (resp.status == 200 && !body.isNullOrEmpty()) {
                    val parsed = try {
                        JSONObject(body)
                    } catch (_: Exception) {
                        null
                    }
                    // `setPolicy` also persists the new policy to preferences, so it survives a
                    // restart.
                    if (parsed != null) setPolicy(parsed)
                }
            }
        }

        // ──── the android plane decides whether the queue drains exceptions ───
        val intake = resolveMode(now)
        // This is set again on every flush from the resolved Android-plane mode. Only ENFORCE lets
        // the queue drain.
        queue.draining = intake == TelemetryMode.ENFORCE

        // ──── queue stats: would-keep/would-drop always, evictions only in enforce ───
        val queueStats = queue.stats
        // `wouldKeep` is a map whose values are summed into one count. `incrementCounter` ignores
        // zero, so no key is created for empty stats.
        if (queueStats.wouldKeep.isNotEmpty() || queueStats.wouldDrop > 0) {
            val keeps = queueStats.wouldKeep.values.sumOf { it.toInt() }
            incrementCounter(keeps, "v2queueWouldKeep")
            incrementCounter(queueStats.wouldDrop, "v2queueWouldDrop")
        }
        // Evictions and expiries are counted only in enforce mode, since only then does the queue
        // drain.
        if (intake == TelemetryMode.ENFORCE) {
            incrementCounter(queueStats.evicted, "v2queueEvicted")
            incrementCounter(queueStats.expired, "v2queueExpired")
        }

        // ──── OS exit signals: collected once per process ───
        if (!exitsCollected && (isPolicyFresh(now) || forcedMode != null)) {
            exitsCollected = true
            // Below API 30 `loadExitReasons` returns nothing, so this branch only records the
            // previous run as a session with an unknown outcome.
            if (Build.VERSION.SDK_INT < 30) {
                // No exit-reason API below API 30: only record the previous run with an unknown outcome.
                val runs = ExitReasonCodec.parseRuns(prefs.getString("v2runs", null))
                // `startedAt - 1` keeps this run's own record, which is stamped with `startedAt`,
                // out of the lookup.
                val lastRun = ExitReasonCodec.latestRunBefore(startedAt - 1, runs)
                // `v2exitSeenAt` is compared with the run's start time here, so each earlier run
                // is recorded at most once.
                if (lastRun != null && lastRun.startedAt > prefs.getLong("v2exitSeenAt", 0L)) {
                    // Counts the unsupported case once for each earlier run recorded.
                    incrementCounter(1, "v2exit.unsupported")
                    val sessions = loadSessions()
                    sessions.add(
                        JSONObject().put("sessionEpoch", lastRun.session)
                            .put("startedAt", BatchPayloads.formatTimestamp(lastRun.startedAt))
                            .put("outcome", "unknown")
                            .put("consent", "unknown"))
                    saveSessions(sessions)
                    prefs.edit().putLong("v2exitSeenAt", lastRun.startedAt).apply()
                }
            } else {
                // Exit records come from the platform history and are filtered to this process
                // name.
                val exits = loadExitReasons()
                val lastSeen = prefs.getLong("v2exitSeenAt", 0L)
                val runs = ExitReasonCodec.parseRuns(prefs.getString("v2runs", null))
                val pkgInfo = try {
                    appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                } catch (_: Exception) {
                    null
                }
                // A missing package info gives 0, which the `1 until` range at the attribution
                // step excludes.
                val updateStamp = pkgInfo?.lastUpdateTime ?: 0L
                val sessions = loadSessions()
                // `maxSeen` also advances for exits skipped as too old, so they are not examined
                // again on a later run.
                var maxSeen = lastSeen
                for (exit in exits) {
                    // Exits already handled, or stamped at or after this process started, are
                    // skipped.
                    if (exit.timestamp <= lastSeen || exit.timestamp >= startedAt) continue
                    maxSeen = maxOf(maxSeen, exit.timestamp)
                    // 259,200,000 ms is 3 days. Older exits produce no counter, session or event,
                    // but they are still marked as seen.
                    if (now - exit.timestamp > 259_200_000L) continue // older than 3 days
                    val kind = ExitReasonCodec.toCrashKind(exit.reason)
                    incrementCounter(1, "v2exit.${kind.label}")

                    // This is the run that was active when the exit happened, taken from the
                    // stored `v2runs` history.
                    val run = ExitReasonCodec.latestRunBefore(exit.timestamp, runs)
                    // New sessions are added only while fewer than 20 exist. `saveSessions` also
                    // trims the list to 20.
                    if (run != null && sessions.size < 20) {
                        // Example: an exit 90,000 ms after the run started falls in the "1-10m"
                        // bucket. A negative span is clamped to 0 and lands in "<1m".
                        val span = (exit.timestamp - run.startedAt).coerceAtLeast(0L)
                        sessions.add(
                            JSONObject().put("sessionEpoch", run.session)
                                .put("startedAt", BatchPayloads.formatTimestamp(run.startedAt))
                                .put(
                                    "outcome",
                                    ExitReasonCodec.toCrashKind(exit.reason).category
                                )
                                .put(
                                    "activeBucket", when {
                                        span < 60_000L -> "<1m"
                                        span < 600_000L -> "1-10m"
                                        span < 3_600_000L -> "10-60m"
                                        else -> ">60m"
                                    }
                                )
                                .put("consent", "unknown"))
                    }

                    // Fatal exits become exception events, but only in enforce mode.
                    if (kind.fatal && intake == TelemetryMode.ENFORCE) {
                        // The event shape depends on the exit kind: native crashes and ANRs are
                        // fatal events, and any other fatal kind becomes an `OsExit` error event.
                        val exitKind = ExitReasonCodec.toCrashKind(exit.reason)
                        val ev: ErrorEvent? = if (!exitKind.fatal) null else {
                            val extras = LinkedHashMap<String, Any?>()
                            extras["exitReason"] = ExitReasonCodec.reasonName(exit.reason)
                            extras["exitStatus"] = exit.status
                            extras["importance"] = exit.importance
                            // RSS is in KB and divided as an integer. Example: 2,560 KB gives 2
                            // MB. A value of zero or less is left out.
                            if (exit.rssKb > 0) extras["rssMb"] = exit.rssKb / 1024
                            // A blank description is treated as absent, so ANR and other messages
                            // fall back to their defaults.
                            val desc = exit.description?.trim()?.takeIf { it.isNotEmpty() }
                            when (exitKind) {
                                // The message names the signal for common statuses. Example:
                                // status 11 gives "signal 11 (SIGSEGV)", and an unlisted status
                                // gives just "signal N".
                                ExitCrashKind.NATIVE_CRASH -> ErrorEvent(
                                    kind = "exception",
                                    level = "fatal",
                                    handled = false,
                                    mechanism = "native-crash",
                                    name = "NativeCrash",
                                    message = "signal ${exit.status}${
                                        when (exit.status) {
                                            6 -> " (SIGABRT)"; 11 -> " (SIGSEGV)"; 7 -> " (SIGBUS)"
                                            9 -> " (SIGKILL)"; 4 -> " (SIGILL)"; 8 -> " (SIGFPE)"
                                            5 -> " (SIGTRAP)"; else -> ""
                                        }
                                    }",
                                    stack = null, where = "os.exit", tags = extras
                                )

                                // The stack is the main-thread stack taken from the ANR trace in
                                // `loadExitReasons`. An empty stack is sent as null.
                                ExitCrashKind.ANR -> ErrorEvent(
                                    kind = "exception",
                                    level = "fatal",
                                    handled = false,
                                    mechanism = "anr",
                                    name = "ApplicationNotResponding",
                                    message = desc ?: "ANR",
                                    stack = exit.mainStack?.takeIf { it.isNotEmpty() },
                                    where = "os.exit", tags = extras
                                )

                                else -> ErrorEvent(
                                    kind = "exception",
                                    level = "error",
                                    handled = false,
                                    mechanism = "os-exit",
                                    name = "OsExit",
                                    message = ExitReasonCodec.reasonName(exit.reason) +
                                            (desc?.let { ": $it" } ?: ""),
                                    stack = null, where = "os.exit", tags = extras
                                )
                            }
                        }
                        if (ev != null) {
                            // The current build is used only if the app was updated before the
                            // exit; otherwise the exit is attributed to its run's build.
                            val updatedBeforeExit = updateStamp in 1 until exit.timestamp
                            // Without a run build, the exit is attributed with no sha and build 0.
                            val attributedInfo = when {
                                updatedBeforeExit -> Telemetry.info
                                run != null && run.build > 0L ->
                                    TelemetryInfo.copyWith(Telemetry.info, run.sha, run.build)
                                else -> TelemetryInfo.copyWith(Telemetry.info, null, 0L)
                            }
                            // Build 0 means the build is unknown, so a `release=unknown` tag is
                            // added to a copy of the event's tags.
                            val out = if (attributedInfo.appBuild == 0L) ev.copy(
                                tags = ev.tags + ("release" to "unknown")
                            ) else ev
                            // The handler gets the event, the attributed app info, the run's
                            // session and the exit time. Its return value is ignored.
                            exitHandler(
                                out, attributedInfo,
                                run?.session, exit.timestamp
                            )
                            incrementCounter(1, "v2exitSent")
                        }
                    }
                }
                // Written once after the loop and only if it advanced, so each exit is looked at
                // once across runs.
                if (maxSeen > lastSeen) prefs.edit().putLong("v2exitSeenAt", maxSeen).apply()
                saveSessions(sessions)
            }
        }

        // ──── exception series: materialized into the v2 queue only when v2 is the transport;
        // otherwise the unsent total is reported as a counter ───
        if (resolveTransport(now).v2) {
            // The series are read and updated under the store lock, but only the resulting list
            // leaves the block.
            val materialized = synchronized(seriesStore) {
                seriesStore.load()
                val out = ArrayList<QueuedV2>()
                for (entry in seriesStore.series.values) {
                    val payload = entry.payload ?: continue
                    // Skips series with no unsent occurrences and series last seen more than 3
                    // days ago.
                    if (entry.cumulative <= entry.sentCumulative || now - entry.lastSeenMs > 259_200_000L) continue
                    val event = try {
                        JSONObject(payload)
                    } catch (_: Exception) {
                        continue
                    }
                    // Advancing the sequence and catching `sentCumulative` up keeps the same
                    // occurrences from being queued twice. The change is saved below.
                    val seq = ++entry.sequence
                    entry.sentCumulative = entry.cumulative
                    val stamp = Series(entry.seriesId, seq, entry.cumulative, entry.windowStartMs)
                    // The id is `lastSeenMs` in base 36 plus 10 random base-36 characters.
                    // Example: lastSeenMs 35 gives "z" followed by 10 characters.
                    event.put("id", entry.lastSeenMs.toString(36) + randomBase36(10))
                        .put("ts", entry.lastSeenMs)
                    event.put(
                        "v2s", JSONObject().put("id", entry.seriesId).put("seq", seq)
                            .put("cum", entry.cumulative).put("ws", entry.windowStartMs)
                    )
                    // Breadcrumbs are dropped from the queued copy. `stampSeries` also strips them
                    // before storing.
                    event.remove("breadcrumbs")
                    out.add(QueuedV2(entry.brand, event.toString(), stamp, entry.lastSeenMs))
                }
                // The store is written only when at least one series changed.
                if (out.isNotEmpty()) seriesStore.save()
                out
            }
            // Queue writes happen outside the series lock.
            for (queued in materialized) {
                // Severity is taken from the stored payload's `level` field.
                val severity = Severity.fromLevel(JSONObject(queued.json).optString("level"))
                queue.writeEvent(queued.brand, queued.json, queued.lastSeenMs, severity)
            }
        } else if (intake != TelemetryMode.OFF) {
            // Sums the unsent occurrences. Example: entries with cum 5 / sent 3 and cum 2 / sent 4
            // give 2 + 0 = 2.
            val pending = synchronized(seriesStore) {
                seriesStore.load()
                seriesStore.series.values.fold(0L) { total, entry ->
                    total + (entry.cumulative - entry.sentCumulative).coerceAtLeast(0L)
                }
            }
            synchronized(counters) {
                // The value is capped at 100,000 to fit an Int. A zero total removes the key so an
                // old value does not linger.
                if (pending > 0L) counters["v2seriesPending"] = pending.coerceAtMost(100_000L).toInt()
                else counters.remove("v2seriesPending")
            }
        }
    }

    /**
     * Non-positive amounts are ignored, so zero-valued stats never create keys.
     */
    fun incrementCounter(n: Int, key: String) {
        if (n <= 0) return
        synchronized(counters) { counters[key] = (counters[key] ?: 0) + n }
    }

    /**
     * Stamps an exception with v2 series data (`v2s`). Occurrences of the same fingerprint and build within
     * 10 minutes of the previous one share a series; the latest payload is kept for materialization.
     */
    fun stampSeries(event: JSONObject, fingerprint: String, brand: String, now: Long) {
        // The test-run tag is added only while the tag object has fewer than 10 entries, or to
        // overwrite an existing `testRun`.
        currentTestRun(now)?.let { run ->
            val tags = event.optJSONObject("tags") ?: JSONObject().also { event.put("tags", it) }
            if (tags.length() < 10 || tags.has("testRun")) tags.put("testRun", run)
        }
        val build = Telemetry.info.appBuild
        synchronized(seriesStore) {
            seriesStore.load()
            // The key combines fingerprint and build, so a new build starts a new series.
            val key = "$fingerprint|$build"
            val current = seriesStore.series[key]
            // A new series starts when none exists or the gap exceeds 10 minutes (600,000 ms).
            // Example: last seen at 0 and now 700,000 gives a fresh series id, with the window
            // starting at now.
            val series = if (current == null || now - current.lastSeenMs > 600_000L) {
                val created = SeriesEntry(
                    id = key, seriesId = seriesStore.generateId(), sequence = 0,
                    cumulative = 0, sentCumulative = 0, windowStartMs = now, lastSeenMs = now,
                    brand = brand, payload = null
                )
                seriesStore.series.remove(key)
                seriesStore.series[key] = created  // re-insert so the newest series is last
                created
            } else {
                current
            }
            // Example: the first occurrence of a new series gets sequence 1 and cumulative 1.
            series.sequence++
            series.cumulative++
            // This occurrence is reported by the caller itself, so it counts as sent.
            series.sentCumulative = series.cumulative
            // Updating `lastSeenMs` keeps the series alive and restarts the 10-minute window used
            // by `stampSeries` and `coalesceSeries`.
            series.lastSeenMs = now
            series.brand = brand
            // The stored payload is only replaced by one that parses and fits the size limit.
            val stored = try {
                // The payload is a round-tripped copy, so removing `breadcrumbs` and `v2s` does
                // not touch the caller's `event`. A payload above 49,152 bytes (48 KiB) keeps the
                // previous payload in place.
                JSONObject(event.toString()).apply { remove("breadcrumbs"); remove("v2s") }
                    .toString().takeIf { BatchPayloads.utf8Length(it) <= 49_152 }
            } catch (_: Exception) {
                null
            }
            // If the event fails to parse or exceeds the limit, the earlier payload is kept. A
            // first occurrence that is too large leaves the payload null, so `coalesceSeries`
            // ignores that series.
            if (stored != null) series.payload = stored
            // Expired entries are pruned before every save, so the file does not grow without
            // bound.
            seriesStore.evictExpired(now)
            seriesStore.save()
            // `v2s` is written onto the caller's event only after the stored copy was taken
            // without it.
            event.put(
                "v2s", JSONObject().put("id", series.seriesId).put("seq", series.sequence)
                    .put("cum", series.cumulative).put("ws", series.windowStartMs)
            )
        }
    }

    /** Counts a repeat occurrence into an existing series without storing a new payload. */
    fun coalesceSeries(now: Long, fingerprint: String) {
        // Unlike `stampSeries`, nothing here is reported by the caller, so `sentCumulative` is not
        // advanced. The next flush materializes the count.
        val build = Telemetry.info.appBuild
        val coalesced = synchronized(seriesStore) {
            seriesStore.load()
            // A `return` inside this inline block leaves `coalesceSeries` itself, so the
            // `v2coalesce` counter is not incremented.
            val series = seriesStore.series["$fingerprint|$build"] ?: return
            // Without a stored payload, a later flush would have nothing to send, so the
            // occurrence is not counted.
            if (series.payload == null) return
            // Series last seen more than 3 days ago are not revived.
            if (now - series.lastSeenMs > 259_200_000L) return
            // After a gap of more than 10 minutes the series restarts in place under a new id, but
            // the stored payload is kept.
            if (now - series.lastSeenMs > 600_000L) {
                series.seriesId = seriesStore.generateId()
                series.sequence = 0
                series.cumulative = 0
                series.sentCumulative = 0
                series.windowStartMs = now
            }
            // Only the cumulative count grows here. The sequence advances when `flush`
            // materializes the series.
            series.cumulative++
            series.lastSeenMs = now
            seriesStore.save()
            true
        }
        // Counted only when an occurrence was actually merged, so early returns from the block add
        // nothing.
        if (coalesced) incrementCounter(1, "v2coalesce")
    }

    /** Android-plane mode: off in the policy always wins, otherwise a forced build mode overrides it. */
    private fun resolveMode(now: Long): TelemetryMode {
        // Reads the policy flag for the Android plane at time `now`.
        val plane = BatchPayloads.resolveFlagMode(policy, "telemetryV2.android", now)
        // Example: policy OFF with a forced ENFORCE gives OFF. Policy SHADOW with a forced ENFORCE
        // gives ENFORCE. With no forced mode, the policy value is used.
        return if (plane == TelemetryMode.OFF) TelemetryMode.OFF else forcedMode ?: plane
    }

    private fun isPolicyFresh(now: Long): Boolean {
        // A missing policy, or an `expiresAt` that is absent or does not parse, counts as stale.
        val current = policy ?: return false
        val expiry = BatchPayloads.parseTimestamp(current.optString("expiresAt"))
        return expiry != null && expiry > now
    }

    /**
     * Each character is drawn uniformly from 36 symbols using the shared `SecureRandom`.
     */
    private fun randomBase36(chars: Int): String {
        return buildString(chars) {
            repeat(chars) { append("0123456789abcdefghijklmnopqrstuvwxyz"[random.nextInt(36)]) }
        }
    }

    /**
     * Historical exits of this process (API 30+). The trace is read only for ANR exits and is
     * capped at 512 KiB.
     */
    private fun loadExitReasons(): List<ExitRecord> {
        // The exit-info API exists only from API 30.
        if (Build.VERSION.SDK_INT < 30) return emptyList()
        return try {
            val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Arguments 0 and 0 ask for every pid and every record the platform keeps for the
            // package.
            val exits = activityManager.getHistoricalProcessExitReasons(appContext.packageName, 0, 0)
            // A null process name selects the package's main process.
            val wanted = processName ?: appContext.packageName
            exits
                .filter { it.processName == wanted }
                .map { exit ->
                    val raw = if (exit.reason == ApplicationExitInfo.REASON_ANR) {
                        try {
                            // `use` closes the trace stream. A read failure only drops the stack.
                            exit.traceInputStream?.use { stream -> readCapped(stream) }
                        } catch (_: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                    // The description is scrubbed and cut to 300 before storage. The main stack is
                    // extracted from the capped trace text, which is null unless this is an ANR.
                    ExitRecord(
                        exit.reason,
                        exit.status,
                        exit.timestamp,
                        exit.importance,
                        exit.description
                            ?.let { PiiScrubber.truncate(300, PiiScrubber.sanitize(it)) },
                        exit.rss,
                        ExitReasonCodec.extractMainStack(raw)
                    )
                }
        } catch (e: Exception) {
            // Only the exception class is logged. An empty list lets `flush` continue without
            // exits.
            Log.w(TAG, "exit reasons: ${e.javaClass.simpleName}")
            emptyList()
        }
    }

    /** Reads a stream as UTF-8 text, capped at 512 KiB. */
    private fun readCapped(input: InputStream): String {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        // 524,288 bytes is 512 KiB. Example: with 520,000 bytes held and 8,192 read, only 4,288
        // are written and the loop ends.
        while (out.size() < 524_288) {
            val n = input.read(buf)
            if (n < 0) break
            out.write(buf, 0, minOf(n, 524_288 - out.size()))
        }
        return String(out.toByteArray(), Charsets.UTF_8)
    }

    /**
     * Stored sessions that fail to parse give an empty list, and elements that are not JSON
     * objects are dropped.
     */
    private fun loadSessions(): MutableList<JSONObject> = try {
        val arr = JSONArray(prefs.getString("v2sessions", "[]"))
        (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }.toMutableList()
    } catch (_: Exception) {
        mutableListOf()
    }

    private fun saveSessions(list: List<JSONObject>) {
        // Only the first 20 sessions are kept.
        prefs.edit().putString("v2sessions", JSONArray(list.take(20)).toString()).apply()
    }

    /** Adds this process run (start time, build, sha, session) to the bounded `v2runs` history. */
    fun saveRunRecord() {
        // `flush` looks up runs from this history, so exit attribution depends on earlier runs
        // having called this.
        val sessionId = Telemetry.sessionId
        val info = Telemetry.info
        // This run is prepended, the list is sorted newest first, and only 12 entries are kept.
        val runs = (
                listOf(RunRecord(startedAt, info.appBuild, info.sha, sessionId)) +
                        ExitReasonCodec.parseRuns(prefs.getString("v2runs", null))
                )
            .sortedByDescending { it.startedAt }.take(12)
        prefs.edit().putString(
            "v2runs", JSONArray(
                runs.map {
                    // Records use compact keys. A null sha is stored as an empty string.
                    JSONObject().put("t", it.startedAt).put("b", it.build)
                        .put("s", it.sha ?: "").put("e", it.session)
                }
            ).toString()
        ).apply()
    }

    /**
     * Sends the eligible queued exceptions as one v2 batch, shrinking it to the size limit, and
     * deletes or releases the queue files according to the response.
     */
    fun uploadBatch(batch: VersionedEventBatch, endpointBase: String, now: Long): UploadResult {
        // Upload happens only when every plane enforces and no downgrade is active. Otherwise
        // `NoPayload` is returned and files are left as they are.
        val transport = resolveTransport(now)
        if (!transport.v2) return NoPayload
        // ── build v2 events ──
        val takenIdxs = ArrayList<Int>()
        val events = ArrayList<JSONObject>()
        // A current test run applies to every event, overriding any `testRun` tag stored on a
        // record.
        val fixedRun = currentTestRun(now)
        for (i in batch.v2Records.indices) {
            // Records that do not convert, have no id, or serialize above 48 KiB are not taken.
            // They are returned later as the aux batch.
            val ev = buildV2Event(batch.v2Records[i], fixedRun) ?: continue
            batch.ids.getOrNull(i) ?: continue  // a record without id cannot be settled
            if (BatchPayloads.utf8Length(ev.toString()) <= 49_152) {
                takenIdxs.add(i)
                events.add(ev)
            }
        }
        // Nothing is sent, and no queue files are touched by this method.
        if (takenIdxs.isEmpty()) {
            return NoPayload
        }
        val sessions = loadSessions()
        // The snapshot taken now is what gets subtracted after a committed send.
        val snapshot = copyCounters()
        val wireCounters = HashMap<String, Int>()
        for ((key, count) in snapshot) {
            // Only the four mapped counters go on the wire, under their renamed keys. Others stay
            // local and show in `describeState`.
            val wireKey = COUNTER_KEYS[key] ?: continue
            wireCounters[wireKey] = (wireCounters[wireKey] ?: 0) + count
        }

        // The receipt must echo this id to count as valid.
        val batchId = "bat_" + randomBase36(16)
        val info = Telemetry.info
        var includeSessions = sessions.isNotEmpty()
        var maxEvents = events.size
        // `build` reads `includeSessions` and `maxEvents` each time it is called, so the shrink
        // loop changes the next body.
        fun build(): JSONObject = BatchPayloads.buildBatch(
            batchId,
            now,
            info,
            batch.host,
            if (batch.host == "ingest-ru.example") "yc" else "aws",
            events.take(maxEvents),
            if (includeSessions) sessions else emptyList(),
            wireCounters
        )

        // Above 64 KiB: drop the sessions first, then halve the events until one is left.
        var body = build().toString()
        // Example: 8 events at 100 KB drop sessions first, then go to 4, 2 and 1. `(n + 1) / 2`
        // rounds up, so 5 becomes 3. The loop stops at one event even if the body is still too
        // big.
        while (BatchPayloads.utf8Length(body) > 65_536 && (includeSessions || maxEvents > 1)) {
            if (includeSessions) includeSessions = false else maxEvents = (maxEvents + 1) / 2
            body = build().toString()
        }
        val takenMain = takenIdxs.take(maxEvents)
        val remainingIdxs = takenIdxs.drop(maxEvents)
        // Events cut by shrinking are released back to the queue for a later batch.
        if (remainingIdxs.isNotEmpty()) queue.releaseBatch(auxSubset(batch, remainingIdxs))
        // Records never taken go to `aux` and are handed back to the caller in the result.
        val auxIdxs = batch.v2Records.indices.filter { it !in takenIdxs }
        val aux = if (auxIdxs.isEmpty()) null else auxSubset(batch, auxIdxs)
        // `mainBatch` holds only the records actually in the body, so settlement below touches
        // only them.
        val mainBatch = auxSubset(batch, takenMain)

        // ── send ──
        val url = "$endpointBase/v2"
        val resp = http.send("POST", url, body)
        val responseBody = http.lastResponseBody.get()
        // Null when there is no body or it does not parse.
        val receipt = responseBody?.let { try { JSONObject(it) } catch (_: Exception) { null } }
        // The attempt count drives the backoff delay in `retryDelay`.
        val attempt = prefs.getInt("v2attempt", 0)

        // ── decide what to remove and what to retry ──
        val sentIds = mainBatch.ids.map { it!! }
        // The `!!` above holds because only indices with an id were taken.
        val status = resp.status
        val retryAfter = resp.retryAfterSec
        // A single random draw is shared by every backoff computation for this response.
        val coin = random.nextDouble()
        val sent = sentIds.toList()
        // Retry-After is capped at 3,600 s and converted to ms. Example: 7,200 gives 3,600,000. An
        // absent or non-positive value gives 0.
        val retryAfterMs = retryAfter?.takeIf { it > 0 }?.let { minOf(it, 3600L) * 1000 } ?: 0L
        // The positional arguments used below are: ids to remove, ids to retry, pause deadline,
        // permanent rejections by label, the v1 downgrade flag and degraded labels.
        val plan: SendPlan = when {
            // A 404 or 405 is the no-v2-endpoint case handled by the v1 fallback.
            status == 404 || status == 405 ->
                // No v2 endpoint: keep the records and fall back to v1.
                SendPlan(
                    emptyList<String>(), sent, null,
                    emptyMap<String, Int>(), true, null, 0
                )
            // The counts go under the `schema` label and feed `v2permanentRejected`.
            status == 400 ->
                // The batch was rejected as invalid: drop the records and count them.
                SendPlan(
                    sent, emptyList<String>(), null,
                    if (sent.isEmpty()) emptyMap() else mapOf("schema" to sent.size), false, null, 0
                )
            // The delay is Retry-After capped at one day (86,400,000 ms), and defaults to one day
            // when absent.
            status == 410 ->
                BatchPayloads.retryLater(sent, now, minOf(retryAfterMs.takeIf { it > 0 } ?: 86_400_000L, 86_400_000L))
            // Retry-After is used when given. Otherwise the delay is backoff from the attempt
            // count.
            status == 429 || status == 503 ->
                BatchPayloads.retryLater(sent, now, retryAfterMs.takeIf { it > 0 } ?: BatchPayloads.retryDelay(coin, attempt))
            status in 200..299 -> {
                // A receipt is valid only with v equal to 2, the same batch id, and all three id
                // arrays present.
                val validReceipt = receipt?.takeIf {
                    (it.opt("v") as? Number)?.toDouble() == 2.0 &&
                            it.opt("batchId") == batchId &&
                            it.opt("acceptedIds") is JSONArray &&
                            it.opt("duplicateIds") is JSONArray &&
                            it.opt("rejected") is JSONArray
                }
                if (validReceipt == null) {
                    // A 2xx without a valid receipt retries every sent record.
                    BatchPayloads.retryLater(sent, now, BatchPayloads.retryDelay(coin, attempt))
                } else {
                    // Only ids of this batch count; accepted, duplicate and permanently rejected ids are settled.
                    val wanted = sent.toHashSet()
                    val settled = HashSet<String>()
                    val coalesce = LinkedHashMap<String, Int>()
                    val pendingIds = HashSet<String>()
                    // Accepted and duplicate ids of this batch are settled. Unknown ids and
                    // non-string entries are ignored.
                    for (key in listOf("acceptedIds", "duplicateIds")) {
                        val ids = validReceipt.getJSONArray(key)
                        for (i in 0 until ids.length()) {
                            val id = ids.opt(i) as? String ?: continue
                            if (id in wanted) settled.add(id)
                        }
                    }
                    val rejected = validReceipt.getJSONArray("rejected")
                    // A retryable rejection goes to pending. Any other rejection is settled and
                    // counted under its code, or `schema` if it has none. Already-settled ids are
                    // skipped.
                    for (i in 0 until rejected.length()) {
                        val rejection = rejected.optJSONObject(i) ?: continue
                        val id = rejection.opt("id") as? String ?: continue
                        if (id !in wanted || id in settled) continue
                        if (rejection.optBoolean("retryable", false)) pendingIds.add(id)
                        else {
                            settled.add(id)
                            val label = rejection.optString("code", "schema")
                            coalesce[label] = (coalesce[label] ?: 0) + 1
                        }
                    }
                    // Sent ids the receipt does not mention are retried. Example: sent a, b, c; a
                    // accepted; b rejected with code "size"; c missing. Then a and b are removed,
                    // c is retried, and the counts are {size: 1}.
                    for (id in sent) if (id !in settled) pendingIds.add(id)
                    val pending = sent.filter { it in pendingIds }
                    val capDelay = (validReceipt.opt("retryAfterSec") as? Number)?.toLong()?.takeIf { it > 0 }
                    // There is no pause when nothing is pending. Otherwise the receipt's
                    // `retryAfterSec`, capped at 3,600 s, or backoff is added to `now`.
                    val pauseUntil = if (pending.isEmpty()) null else
                        (if (capDelay != null) minOf(capDelay, 3600L) * 1000 else BatchPayloads.retryDelay(coin, attempt)) + now
                    // Non-string entries are dropped, and an empty list becomes null.
                    val degraded = validReceipt.optJSONArray("degraded")?.let { a ->
                        (0 until a.length()).mapNotNull { a.opt(it) as? String }.takeIf { it.isNotEmpty() }
                    }
                    SendPlan(sent.filter { it in settled }, pending,
                        pauseUntil, coalesce, false, degraded?.let { ArrayList(it) }, 0)
                }
            }
            else -> BatchPayloads.retryLater(sent, now, BatchPayloads.retryDelay(coin, attempt))
        }

        if (logEnabled) Log.i(TAG, "v2 sent ${sent.size} → $url: HTTP $status remove=${plan.remove.size} retry=${plan.retry.size}")
        // Settlement below depends on this set: files whose id is in it are deleted and all others
        // are requeued.
        val removeSet = plan.remove.toSet()
        // Settled files are deleted; the others lose their `.sending.` claim and go back to the queue.
        for ((i, file) in mainBatch.files.withIndex()) {
            val id = mainBatch.ids.getOrNull(i)
            // Other files are renamed to the part of their name before `.sending.`. Example:
            // "x.sending.y" becomes "x" in the queue directory.
            if (id != null && id in removeSet) file.delete() else file.renameTo(File(queue.directory, file.name.substringBefore(".sending.")))
        }
        // The total of permanent rejections across all labels feeds the `permanentRejected` wire
        // counter in a later batch.
        if (plan.permanent.values.sum() > 0) incrementCounter(plan.permanent.values.sum(), "v2permanentRejected")

        if (plan.downgradeToV1) {
            // Sets a 6-hour (21,600,000 ms) downgrade, during which `resolveTransport` reports
            // `receiver-without-v2`. No pause is returned.
            prefs.edit().putLong("v2downgradeUntil", now + 21_600_000L).apply()
            return TransportResult(aux, null)
        }

        // Sent counters and sessions are cleared only after a 2xx with a parseable body settled records.
        val committedWire = status in 200..299 && receipt != null
        // Counters are subtracted and the attempt count reset only when records were removed.
        // Sessions are cleared only if they were in the body.
        if (committedWire && plan.remove.isNotEmpty()) {
            val sentCounters = snapshot.filter { it.key in COUNTER_KEYS }
            subtractCounters(sentCounters)
            if (includeSessions) saveSessions(emptyList())
            prefs.edit().putInt("v2attempt", 0).apply()
        } else if (plan.retry.isNotEmpty()) {
            // A retry raises the attempt count, capped at 20, which lengthens later backoff.
            prefs.edit().putInt("v2attempt", (attempt + 1).coerceAtMost(20)).apply()
        }
        plan.degraded?.let { Log.i(TAG, "v2 receipt degraded: ${it.joinToString()}") }
        // The caller receives the untaken records and the pause deadline, which is null if nothing
        // is waiting.
        return TransportResult(aux, plan.pauseUntil)
    }

    /**
     * Builds a v2 `exception` event from a queued v1 record, or null if the record is not a valid
     * exception. The event is then copied and its free-text fields are scrubbed and truncated.
     */
    private fun buildV2Event(raw: String, fixedRun: String?): JSONObject? {
        // Returns null for unparseable JSON.
        val v1 = try { JSONObject(raw) } catch (_: Exception) { null } ?: return null
        // Series data is used only with a valid id, seq ≥ 1 and cum ≥ 1. The window start defaults
        // to the event's `ts`.
        val series = v1.optJSONObject("v2s")?.let {
            val seriesId = it.optString("id")
            if (seriesId != null && BatchPayloads.idPattern.matches(seriesId)) {
                val seq = it.optInt("seq", 0)
                val cum = it.optLong("cum", 0L)
                if (seq >= 1 && cum >= 1L) Series(seriesId, seq, cum, it.optLong("ws", v1.optLong("ts"))) else null
            } else {
                null
            }
        }
        // Only `exception` records convert. Every other kind returns null and ends up in aux.
        if (v1.optString("kind") != "exception") return null
        val eventId = v1.optString("id")
        if (!BatchPayloads.idPattern.matches(eventId)) return null
        // A missing or non-positive timestamp rejects the record.
        val occurredAt = v1.optLong("ts", 0L).takeIf { it > 0L } ?: return null

        val error = v1.optJSONObject("error")
        val sample = JSONObject()
        // The class name is cut to 200 bytes.
        error?.optString("name")?.takeIf { it.isNotEmpty() }
            ?.let { sample.put("errorClass", BatchPayloads.truncateUtf8(200, it)) }
        // The message is copied raw here and scrubbed in the copy made below.
        error?.optString("message")?.takeIf { it.isNotEmpty() }
            ?.let { sample.put("message", it) }
        val stack = error?.optString("stack")
        val frames = JSONArray()
        if (!stack.isNullOrEmpty()) {
            // At most 50 frames are kept. Lines the frame pattern does not match are skipped.
            for (line in stack.split('\n')) {
                if (frames.length() >= 50) break
                val match = BatchPayloads.stackFramePattern.find(line) ?: continue
                val function = match.groupValues[1]
                var source = match.groupValues[2]
                val frame = JSONObject().put("function", BatchPayloads.truncateUtf8(256, function))
                val colon = source.lastIndexOf(':')
                val lineNo = if (colon > 0) source.substring(colon + 1).toLongOrNull() else null
                if (lineNo != null) source = source.substring(0, colon)
                if (source.isNotEmpty() && source != "Unknown Source") {
                    frame.put("sourceId", BatchPayloads.truncateUtf8(256, source))
                }
                if (lineNo != null && lineNo >= 0L) frame.put("line", lineNo)
                frames.put(frame)
            }
        }
        sample.put("frames", frames)
        // The `code` tag is copied into the sample here and later scrubbed and cut to 100 bytes.
        v1.optJSONObject("tags")?.optString("code")?.takeIf { it.isNotEmpty() }
            ?.let { sample.put("code", it) }

        val event = JSONObject().put("eventId", eventId)
            .put("occurredAt", BatchPayloads.formatTimestamp(occurredAt)).put("kind", "exception")
            .put("priority", Severity.fromLevel(v1.optString("level")).wire)
        // Known mechanisms map to wire names. Anything else becomes `explicit`.
        val mechanism = when (v1.optString("mechanism")) {
            "os-exit" -> "os-exit"
            "uncaught" -> "java-crash"
            "anr" -> "hang"
            "native-crash" -> "native-crash"
            else -> if (v1.optString("kind") == "http") "http" else "explicit"
        }
        event.put("mechanism", mechanism)
            .put("handled", v1.optBoolean("handled", true)).put("sample", sample)
        // The session id is kept only if it matches the id pattern.
        v1.optJSONObject("session")?.let { session ->
            session.optString("id").takeIf { BatchPayloads.idPattern.matches(it) }
                ?.let { event.put("sessionEpoch", it) }
            if (session.has("seq")) event.put("seq", session.optInt("seq"))
        }
        // A fingerprint is sent only when it matches the hex pattern, labelled version 1.
        v1.optString("fp").takeIf { BatchPayloads.hexIdPattern.matches(it) }?.let {
            event.put("fingerprint", JSONObject().put("version", 1).put("value", it))
        }
        // Series data comes from the `v2s` block that `stampSeries` or `flush` attached.
        if (series != null) {
            event.put(
                "occurrences",
                JSONObject().put("seriesId", series.seriesId).put("sequence", series.sequence)
                    .put("cumulative", series.cumulative)
                    .put("windowStart", BatchPayloads.formatTimestamp(series.windowStartMs))
            )
        }
        // The context object is added only if the route or `where` tag gave it a value.
        val context = JSONObject()
        v1.optJSONObject("page")?.optString("route")?.takeIf { it.isNotEmpty() }
            ?.let { context.put("routeTemplate", it) }
        v1.optJSONObject("tags")?.optString("where")?.takeIf { it.isNotEmpty() }
            ?.let { context.put("operation", it) }
        if (context.length() > 0) event.put("context", context)
        // `sc` is copied into `support` only when non-empty.
        v1.optJSONObject("user")?.optString("sc")?.takeIf { it.isNotEmpty() }
            ?.let { event.put("support", JSONObject().put("sc", it)) }
        // The fixed run takes precedence and is cut to 64 bytes.
        val testRun = fixedRun
            ?: v1.optJSONObject("tags")?.optString("testRun")?.takeIf { it.isNotEmpty() }
        if (testRun != null) {
            event.put("provenance", JSONObject().put("testRunId", BatchPayloads.truncateUtf8(64, testRun)))
        }

        // ── scrub and truncate a copy of the event ──
        val out = JSONObject(event.toString())
        out.optJSONObject("sample")?.let { redacted ->
            (redacted.opt("message") as? String)?.let {
                // The message is scrubbed first, then cut to 2,048 bytes.
                redacted.put("message", BatchPayloads.truncateUtf8(2048, PiiScrubber.sanitize(it)))
            }
            (redacted.opt("code") as? String)?.let {
                redacted.put("code", BatchPayloads.truncateUtf8(100, PiiScrubber.sanitize(it)))
            }
            redacted.optJSONArray("frames")?.let { rawFrames ->
                val cleaned = JSONArray()
                // Frames are rebuilt with allowed fields only, up to 50. Frames left empty are
                // dropped.
                for (i in 0 until minOf(rawFrames.length(), 50)) {
                    val cleanFrame = rawFrames.optJSONObject(i)?.let { frame ->
                        val clean = JSONObject()
                        BatchPayloads.optTruncatedString(frame, "sourceId")?.let {
                            // The source path is scrubbed, phone-like text replaced, the path
                            // redacted, and the result cut to 256 bytes.
                            val scrubbed = PiiScrubber.sanitizePath(it, true)
                            clean.put(
                                "sourceId",
                                BatchPayloads.truncateUtf8(
                                    256,
                                    BatchPayloads.redactPath(PiiScrubber.phonePattern.replace(scrubbed, "[phone]"))
                                )
                            )
                        }
                        BatchPayloads.optTruncatedString(frame, "module")?.let {
                            clean.put("module", BatchPayloads.truncateUtf8(256, BatchPayloads.redactPath(it)))
                        }
                        BatchPayloads.optTruncatedString(frame, "function")?.let { clean.put("function", it) }
                        BatchPayloads.optLong(frame, "line")?.let { clean.put("line", it.toLong()) }
                        BatchPayloads.optLong(frame, "column")?.let { clean.put("column", it.toLong()) }
                        // `inApp` is copied only when it is a real boolean.
                        if (frame.opt("inApp") is Boolean) clean.put("inApp", frame.getBoolean("inApp"))
                        clean.takeIf { it.length() > 0 }
                    }
                    if (cleanFrame != null) cleaned.put(cleanFrame)
                }
                redacted.put("frames", cleaned)
            }
        }
        // Keys are copied into a list first, so the object is not changed while its key iterator
        // is open. Every string value is scrubbed and cut to 200 bytes.
        out.optJSONObject("context")?.let { ctx ->
            for (key in ctx.keys().asSequence().toList()) {
                (ctx.opt(key) as? String)?.let {
                    ctx.put(key, BatchPayloads.truncateUtf8(200, PiiScrubber.sanitize(it)))
                }
            }
        }
        // `test` and `originTrust` are removed from provenance if present.
        out.optJSONObject("provenance")?.let {
            it.remove("test")
            it.remove("originTrust")
        }
        return out
    }

    /**
     * A test run applies only before `testRunUntil`. An empty stored value counts as none.
     */
    private fun currentTestRun(now: Long): String? {
        val until = prefs.getLong("testRunUntil", 0L)
        if (now >= until) return null
        val value = prefs.getString("testRun", null)
        return value?.takeIf { it.isNotEmpty() }
    }

    /** Sets (for six hours) or clears the test run id attached to exceptions. */
    fun setTestRun(now: Long, id: String?) {
        // The id is trimmed and must match `ID_PATTERN`. Example: " run-1 " is stored as "run-1",
        // while "ab" is too short and clears the setting.
        val value = id?.trim()?.takeIf { it.matches(ID_PATTERN) }
        // `commit` writes synchronously, so the change is on disk when this returns.
        prefs.edit().apply {
            if (value == null) remove("testRun").remove("testRunUntil")
            else putString("testRun", value).putLong("testRunUntil", now + 21_600_000L)
        }.commit()
    }

    /**
     * Clearing resets the fetch time, so the next flush fetches at once. The preference is updated
     * either way.
     */
    internal fun setPolicy(value: JSONObject?) {
        policy = value
        if (value == null) lastPolicyFetch = 0L
        if (value == null) prefs.edit().remove("v2policy").apply() else prefs.edit().putString("v2policy", value.toString()).apply()
    }

    /**
     * A copy is taken under the lock so callers can read it without holding the lock.
     */
    private fun copyCounters(): HashMap<String, Int> = synchronized(counters) { HashMap(counters) }

    /** Diagnostic summary of the transport state. */
    fun describeState(now: Long): String {
        val plan = resolveTransport(now)
        val transport = if (plan.v2) "v2" else "v1"
        val android = resolveMode(now)
        val build = forcedMode ?: "-"
        val policyState = if (isPolicyFresh(now)) "fresh" else "stale"
        // This reloads the store from disk to report the current series count.
        val series = synchronized(seriesStore) { seriesStore.load(); seriesStore.series.size }
        val testRun = currentTestRun(now) ?: "-"
        val counterSnapshot = copyCounters()
        return "v2 transport=$transport(${plan.reason}) android=$android build=$build policy=$policyState series=$series testRun=$testRun counters=$counterSnapshot"
    }

    /**
     * All three planes must be in ENFORCE for v2. Any OFF gives "off", any other mix gives
     * "shadow", and an active downgrade gives "receiver-without-v2".
     */
    internal fun resolveTransport(now: Long): TransportPlan {
        val current = policy
        val downgradeUntil = prefs.getLong("v2downgradeUntil", 0L)
        val modes = listOf("telemetryV2.contract", "telemetryV2.ingest", "telemetryV2.android")
            .map { plane -> BatchPayloads.resolveFlagMode(current, plane, now) }
        // v2 is used only when every plane is in enforce mode.
        if (!modes.all { it == TelemetryMode.ENFORCE }) {
            return if (modes.contains(TelemetryMode.OFF)) TransportPlan(false, false, "off")
            else TransportPlan(false, true, "shadow")
        }
        return if (downgradeUntil > now) TransportPlan(false, true, "receiver-without-v2")
        else TransportPlan(true, false, "enforce")
    }

    companion object {
        /**
         * 3 to 64 characters from letters, digits and `:._-`.
         */
        private val ID_PATTERN = Regex("^[A-Za-z0-9:._-]{3,64}$")

        private const val TAG = "SdkTelemetry"

        /**
         * Maps local counter names to their wire keys. Counters not listed are never sent.
         */
        private val COUNTER_KEYS = mapOf(
            "v2coalesce" to "coalesced",
            "v2queueEvicted" to "queueEvicted",
            "v2queueExpired" to "queueExpired",
            "v2permanentRejected" to "permanentRejected"
        )
    }
}
