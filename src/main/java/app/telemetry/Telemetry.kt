/*
 * Collects error events and breadcrumbs, passes each event through a per-fingerprint rate limiter,
 * builds a JSON payload and hands it to a send job or to the event queue, with flushes scheduled
 * on a shared executor. Reported events go in this order: sanitize, fingerprint, limiter decision,
 * then payload build, and the limiter's JSON is saved to prefs once an event is accepted. The
 * lateinit fields (prefs, config, limiter, queue, executor, info, v2) must be set and initialized
 * made true before use; several methods return early while initialized is false, but report and
 * sendRelayed read those fields directly. Counters and flushTask are guarded by the object's
 * monitor, and the breadcrumb buffer by its own lock.
 */
package app.telemetry

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.telemetry.AppInfo as DeviceInfo
import app.telemetry.Breadcrumb as LogEntry
import app.telemetry.ErrorEvent as TelemetryEvent
import app.telemetry.EventBuilder as Payloads
import app.telemetry.PiiScrubber as Redactor
import app.telemetry.SendDecision as LimitDecision
import app.telemetry.SendEventJob as SendJob
import app.telemetry.TelemetryMode as EnforcementMode

import java.security.SecureRandom
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object Telemetry {

    lateinit var queue: EventQueue

    /**
     * Read by most methods as their gate; volatile, so a write made on one thread is seen by the
     * others.
     */
    @Volatile
    @JvmField
    var initialized = false
    lateinit var prefs: SharedPreferences
    lateinit var appContext: Context
    lateinit var limiter: RateLimiter
    lateinit var v2: TelemetryV2Transport
    lateinit var executor: ScheduledExecutorService
    lateinit var info: DeviceInfo
    lateinit var config: SeriesStore

    @JvmField
    var sendEnabled = true

    @JvmField
    var debugMode = false

    @Volatile
    var http: HttpRequests = HttpRequests

    @JvmField
    var bugReporterEnabled = true
    @JvmField
    var bugUploads: ReportUploader? = null

    @JvmField
    val logBuffer = ArrayDeque<LogEntry>()
    val random = SecureRandom()
    /**
     * Twelve random base-36 characters after "s_", fixed for the life of the process; sendRelayed
     * falls back to it when given a null session.
     */
    @JvmField
    val sessionId: String = "s_" + randomId(12)
    /**
     * Raised under the object's monitor in report, so the first accepted event carries 1; relayed
     * events always carry 0.
     */
    @JvmField
    var sequence = 0
    /**
     * Counts limiter decisions with ordinal 1 in report; rateLimitedCount counts ordinal 2 there
     * and any non-OK decision in sendRelayed.
     */
    var serverDrops = 0
    var rateLimitedCount = 0
    @JvmField
    var queueDrops = 0
    var retryCount = 0
    var flushTask: ScheduledFuture<*>? = null

    /**
     * In milliseconds: 30 s, 2 min, 10 min and 30 min.
     */
    val backoffDelays = longArrayOf(30_000L, 120_000L, 600_000L, 1_800_000L)

    /**
     * One lowercase letter or digit, then up to 31 lowercase letters, digits or hyphens, so 1 to
     * 32 characters in all.
     */
    @JvmField
    val slugPattern = Regex("^[a-z0-9][a-z0-9-]{0,31}$")

    /**
     * The && order means prefs is not read while initialized is false. A remoteOffUntil of 0,
     * which is also the default, never blocks sending.
     */
    @JvmStatic
    val isActive: Boolean
        get() = initialized && sendEnabled && prefs.getBoolean("enabled", true) && System.currentTimeMillis() >= prefs.getLong(
            "remoteOffUntil", 0L
        )
    @JvmStatic
    @get:JvmName("canReport")
    val canReport: Boolean get() = isActive && config.enabled && bugReporterEnabled

    /** Queues an event captured with another [DeviceInfo], session and timestamp. */
    @JvmStatic
    fun sendRelayed(event: TelemetryEvent, relayedInfo: DeviceInfo, session: String?, time: Long) {
        val normalized = Payloads.sanitizeEvent(event)
        val fingerprint = Payloads.fingerprint(relayedInfo.app, normalized)
        val now = System.currentTimeMillis()
        // Unlike report, every non-OK decision is counted as rate-limited here, and the series is
        // coalesced on the calling thread.
        if (limiter.tryAcquire(fingerprint, false, now) != LimitDecision.OK) {
            synchronized(this) {
                rateLimitedCount++
            }
            v2.coalesceSeries(now, fingerprint)
        } else {
            // Limiter state is stored with apply, before the payload is built, whereas report
            // commits it only after the job runs.
            prefs.edit().putString("limiter", limiter.toJson()).apply()
            val brand = brand()
            val eventId = eventId(time)
            val sid = session ?: sessionId
            // A throwing provider yields a null user id instead of failing the relay.
            val userId = runCatching { config.userIdProvider?.invoke() }.getOrNull()
            val payload = Payloads.toEventJson(
                relayedInfo, normalized, fingerprint, brand, eventId, time, sid, 0, userId,
                Locale.getDefault().toLanguageTag(), TimeZone.getDefault().id, null, emptyList<LogEntry>()
            )
            // Both branches return the same payload object, so a throw from stampSeries only
            // leaves that object without the stamp.
            val enriched = runCatching {
                v2.stampSeries(payload, fingerprint, brand, time)
                payload
            }.getOrElse { payload }
            val fitted = Payloads.trimToLimit(enriched)
            // A null from trimToLimit means the event is dropped without being queued.
            if (fitted != null) {
                queue.writeEvent(brand, fitted.toString(), time, Severity.mapper.fromLevel(normalized.level))
            }
        }
    }

    @JvmStatic
    fun addBreadcrumb(tag: String, msg: String) {
        if (!initialized) {
            return
        }
        try {
            // The tag is cut to 20 characters and the message is redacted, then truncated to 1024.
            val entry = LogEntry(System.currentTimeMillis(), tag.take(20), Redactor.truncate(1024, Redactor.redactText(Redactor.INSTANCE, msg, false, false, 6)), null)
            synchronized(logBuffer) {
                logBuffer.addLast(entry)
                // Keeps the newest 40 entries by dropping from the front.
                while (logBuffer.size > 40) {
                    logBuffer.removeFirst()
                }
            }
        } catch (e: Exception) {
        }
    }

    /** Debug override, then the configured brand, then a default picked from the locale. */
    @JvmStatic
    fun brand(): String {
        var brand = BrandNames.normalize(prefs.getString("debugBrand", null))
        if (brand == null) {
            brand = BrandNames.normalize(runCatching { config.brandProvider() }.getOrNull())
            if (brand == null) {
                val locale = Locale.getDefault()
                // Traced: country RU gives the local brand; language ru with no country also gives
                // it; ru with another country, or any other language outside RU, gives the default
                // brand.
                if (!locale.country.equals("RU", ignoreCase = true)) {
                    if (locale.language != "ru") {
                        return "brand.example"
                    }
                    if (locale.country.length != 0) {
                        return "brand.example"
                    }
                }
                brand = "brand-local.example"
            }
        }
        return brand
    }

    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    @JvmStatic
    fun buildInfo(application: Application, config: SeriesStore): DeviceInfo {
        val packageManager = application.packageManager
        val packageInfo: PackageInfo? = try {
            packageManager.getPackageInfo(application.packageName, 0)
        } catch (e: Exception) {
            null
        }
        // A missing package record yields version "0" and code 0.
        val versionName = packageInfo?.versionName ?: "0"
        val versionCode = if (packageInfo == null) {
            0L
        } else if (Build.VERSION.SDK_INT >= 28) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
        // Blank parts are dropped and equal parts kept once, so a model equal to its maker appears
        // only one time.
        val device = listOf(Build.MANUFACTURER, Build.MODEL).filter { !it.isNullOrBlank() }.distinct().joinToString(" ")
        val product = "CustomerDisplay".replace(Regex("[^A-Za-z0-9]"), "")
        val environment = if (debugMode) "development" else "production"
        val metaData = try {
            application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: Exception) {
            null
        }
        val sha = metaData?.get("com.lanmevia.telemetry.sha")?.toString()
        // A leading "sha:" is removed from the meta-data value before sanitizeRelease.
        val release = Payloads.sanitizeRelease(sha?.removePrefix("sha:"))
        // For example "ExampleAppCustomerDisplay/1.2 (Android 13; X1)".
        val userAgent = "ExampleApp" + product + "/" + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")"
        // Debug builds are "dev"; two known installer packages map to their own labels, and any
        // other or a null installer to "site".
        val channel = if (debugMode) {
            "dev"
        } else {
            val installer: String? = try {
                // The install-source API is used from API 30, the older installer call before
                // that; any exception gives a null installer.
                if (Build.VERSION.SDK_INT >= 30) {
                    packageManager.getInstallSourceInfo(application.packageName).installingPackageName
                } else {
                    packageManager.getInstallerPackageName(application.packageName)
                }
            } catch (e: Exception) {
                null
            }
            when (installer) {
                "com.android.vending" -> "play"
                "ru.vk.store" -> "rustore"
                else -> "site"
            }
        }
        return DeviceInfo(
            "android:customer-display", environment, release, userAgent, versionName, versionCode, channel,
            Build.VERSION.RELEASE ?: "", Build.VERSION.SDK_INT, device
        )
    }

    @JvmStatic
    fun endpoint(brand: String): String {
        // The prefs override applies only in debug mode and only when non-blank; otherwise the
        // brand goes between an "api." host prefix and the "/telemetry/errors" path, with the
        // default brand used when normalization fails.
        if (debugMode) {
            val override = prefs.getString("debugEndpoint", null)
            if (override != null && !override.isBlank()) {
                return override
            }
        }
        return "https://api." + (BrandNames.normalize(brand) ?: "brand.example") + "/telemetry/errors"
    }

    @JvmStatic
    fun eventId(time: Long): String = time.toString(36) + randomId(10)

    /** Runs the blocking id provider on a daemon thread, waiting at most four seconds. */
    @JvmStatic
    fun fetchBlockingId(): String? {
        if (!initialized) {
            return null
        }
        val provider = config.blockingIdProvider ?: return null
        // If the provider has not finished within 4000 ms, whatever result holds then, normally
        // null, is sanitized and returned; the thread is a daemon, so a stuck provider does not
        // keep the process alive.
        var result: String? = null
        val thread = Thread { result = provider() }
        thread.isDaemon = true
        thread.start()
        thread.join(4000L)
        return Payloads.sanitizeUser(result)
    }

    @JvmStatic
    fun hasInternet(): Boolean? {
        // Null when the lookup throws; false when there is no active network or it lacks the
        // internet capability.
        var connected: Boolean? = null
        try {
            val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Exception) {
        }
        return connected
    }

    /** "_" plus the sanitized name of a secondary process, or "" in the main process. */
    @JvmStatic
    fun processSuffix(application: Application): String {
        // Before API 28 the name is null, so the result is "".
        val processName = if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null
        if (processName != null && processName != application.packageName) {
            // For example "com.app:remote" gives "_remote"; a name without a colon is used whole,
            // with dots turned into underscores.
            val suffix = processName.substringAfterLast(':', processName).replace(Regex("[^A-Za-z0-9_]"), "_")
            return "_" + suffix.take(20)
        }
        return ""
    }

    @JvmStatic
    fun currentUserId(): String? {
        if (!initialized) {
            return null
        }
        return Payloads.sanitizeUser(runCatching { config.userIdProvider?.invoke() }.getOrNull())
    }

    fun randomId(length: Int): String {
        val chars = CharArray(length)
        for (index in 0 until length) {
            // Each character is drawn from the 36-symbol alphabet with the shared SecureRandom.
            chars[index] = "0123456789abcdefghijklmnopqrstuvwxyz"[random.nextInt(36)]
        }
        return String(chars)
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        if (!initialized) {
            return
        }
        prefs.edit().putBoolean("enabled", enabled).apply()
        // Disabling runs task 2 on the executor at once; enabling schedules a flush in 3 seconds.
        if (!enabled) {
            executor.execute(TelemetryTask(2))
        } else {
            scheduleFlush(3000L)
        }
    }

    fun recordDrop(fingerprint: String, sync: Boolean, time: Long) {
        if (sync) {
            runCatching { v2.coalesceSeries(time, fingerprint) }
        } else {
            executor.execute { runCatching { v2.coalesceSeries(time, fingerprint) } }
        }
    }

    /** Thread name without a trailing number, at most 40 characters. */
    @JvmStatic
    fun threadLabel(thread: Thread): String {
        // A trailing number with its separators is removed, for example "pool-2-thread-7" becomes
        // "pool-2-thread"; an all-digit name becomes "?".
        val label = thread.name.replace(Regex("[-#\\s]*\\d+$"), "").take(40)
        return if (label.length == 0) "?" else label
    }

    @JvmStatic
    fun parseMode(value: String?): EnforcementMode? =
        when (value?.trim()?.lowercase(Locale.ROOT)) {
            "off" -> EnforcementMode.OFF
            "shadow" -> EnforcementMode.SHADOW
            "enforce" -> EnforcementMode.ENFORCE
            else -> null
        }

    /** Builds the payload for [event] and sends it now when [sync], else on the executor. */
    @JvmStatic
    fun report(event: TelemetryEvent, sync: Boolean) {
        val normalized = Payloads.sanitizeEvent(event)
        val fingerprint = Payloads.fingerprint(info.app, normalized)
        val now = System.currentTimeMillis()
        // Ordinal 1 counts as a server drop, ordinal 2 as rate-limited, and every other decision
        // is sent.
        when (limiter.tryAcquire(fingerprint, sync, now).ordinal) {
            1 -> {
                synchronized(this) {
                    serverDrops++
                }
                recordDrop(fingerprint, sync, now)
            }
            2 -> {
                synchronized(this) {
                    rateLimitedCount++
                }
                recordDrop(fingerprint, sync, now)
            }
            else -> {
                // Captured before sending and committed only after the job has run.
                val limiterState = limiter.toJson()
                val brand = brand()
                // A copy taken under the buffer's lock, so later breadcrumbs do not change this
                // payload.
                val breadcrumbs = synchronized(logBuffer) { logBuffer.toList() }
                val seq = synchronized(this) { ++sequence }
                val payload = Payloads.toEventJson(
                    info, normalized, fingerprint, brand, eventId(now), now, sessionId, seq,
                    runCatching { config.userIdProvider?.invoke() }.getOrNull(),
                    Locale.getDefault().toLanguageTag(), TimeZone.getDefault().id,
                    if (sync) null else hasInternet(), breadcrumbs
                )
                val severity = Severity.mapper.fromLevel(normalized.level)
                val job = SendJob(payload, this, brand, now, severity, fingerprint)
                if (sync) {
                    // A synchronous send runs on the caller's thread, and no flush is scheduled.
                    job.invoke()
                    prefs.edit().putString("limiter", limiterState).commit()
                } else {
                    executor.execute {
                        job.invoke()
                        prefs.edit().putString("limiter", limiterState).commit()
                    }
                    scheduleFlush(3000L)
                }
            }
        }
    }

    /** Schedules a flush in [delayMs] unless one is already due sooner. */
    @JvmStatic
    fun scheduleFlush(delayMs: Long) {
        if (!initialized) {
            return
        }
        synchronized(this) {
            val current = flushTask
            // For example, a pending flush due in 10 s is canceled and replaced by one in 3 s,
            // while one due in 1 s is kept; cancel(false) lets a flush that is already running
            // finish.
            if (current == null || current.isDone || current.getDelay(TimeUnit.MILLISECONDS) > delayMs) {
                current?.cancel(false)
                flushTask = executor.schedule(TelemetryTask(3), delayMs, TimeUnit.MILLISECONDS)
            }
        }
    }
}
