/*
 * Runs the app's self-update cycle from one shared object. install records the application and
 * hooks activity lifecycle callbacks; startCheck lets one check at a time onto a single daemon
 * executor, where check reads the manifest, compares version codes, downloads and verifies the
 * APK, and publishes each outcome through setState. setState writes state at once and posts a
 * StateNotifier to the main-thread handler. A ready update goes to DispatchRunnable straight after
 * a foreground check, from promptInstall, or from the delayed path that onAllStopped schedules.
 */
package app.update

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import brand.routing.BrandHolder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps the app up to date by itself: reads the update manifest of the current brand
 * (`{cdnBase}/update/manifest.json`), downloads a newer APK from the manifest's host, checks its size
 * and SHA-256, and installs it through a PackageInstaller session ([DispatchRunnable] kind 0). A
 * foreground check runs when an activity resumes (at most every [CHECK_INTERVAL_MS]); once every
 * activity has stopped, a background check follows, and a ready update is installed without a prompt.
 */
object SelfUpdater {
    private const val TAG = "SampleSelfUpdate"
    /**
     * 6 × 60 × 60 × 1000 = 21,600,000 ms, six hours between foreground checks.
     */
    private const val CHECK_INTERVAL_MS = 6 * 60 * 60 * 1000L
    /**
     * The background check starts 60 s after all activities stop and the unprompted install 120 s
     * after, giving the check a minute to reach ReadyUpdate first.
     */
    private const val BACKGROUND_DELAY_MS = 60_000L
    private const val RESET_DELAY_MS = 5_000L

    /**
     * Set by startCheck's compareAndSet; while it is true, further startCheck calls enqueue
     * nothing.
     */
    @JvmField
    val checking = AtomicBoolean(false)

    /**
     * Volatile because setState writes it on the executor thread while main-thread code such as
     * promptInstall and delayedStop reads it.
     */
    @JvmField
    @Volatile
    var state: UpdateState = IdleState

    @JvmField
    val listeners = CopyOnWriteArrayList<(UpdateState) -> Unit>()

    @JvmField
    @Volatile
    var application: Application? = null

    /**
     * Held weakly so a finished activity can be collected; check treats a cleared reference like
     * no activity.
     */
    @JvmField
    @Volatile
    var foregroundActivity: WeakReference<Activity>? = null

    @JvmField
    @Volatile
    var pendingInstallPrompt = false

    @JvmField
    var activityCount = 0

    /**
     * Bound to the main looper, so delayed checks, the delayed install and state notifications all
     * start on the main thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val delayedCheck = Runnable { startCheck(false) }

    /** Everything stayed stopped: a ready update is installed now, without asking. */
    @JvmField
    val delayedStop = Runnable { (state as? ReadyUpdate)?.let { executor.execute(DispatchRunnable(0, it, false)) } }

    /**
     * One daemon thread runs checks and installs in submission order, so an install never overlaps
     * a check.
     */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "self-update").apply { isDaemon = true } }
    private val http by lazy { OkHttpClient() }
    /**
     * Unknown manifest keys are ignored, and lenient parsing accepts loosely formatted JSON.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * elapsedRealtime of the last started check; 0 means none has started.
     */
    @Volatile
    private var lastCheckAt = 0L

    /** Called once from Application.onCreate. */
    @JvmStatic
    fun install(app: Application) {
        // application is set before the lifecycle callbacks are registered, since any check they
        // start goes through requireApplication.
        application = app
        listeners.add(StateHandler::dispatch)
        app.registerActivityLifecycleCallbacks(LifecycleTracker.INSTANCE)
    }

    @JvmStatic
    fun requireApplication(): Application = application ?: throw IllegalStateException("SelfUpdater.install was not called")

    @JvmStatic
    fun setState(updateState: UpdateState) {
        state = updateState
        handler.post(StateNotifier(updateState, 1))
        // Results are shown for a while, then the state goes back to idle.
        if (updateState is UpToDate || updateState is UpdateFailed) {
            handler.postDelayed(StateNotifier(updateState, 0), RESET_DELAY_MS)
        }
    }

    /**
     * A throwable without a message, such as a bare NullPointerException, yields its class name.
     */
    @JvmStatic
    fun errorMessage(error: Throwable): String = error.message ?: error.javaClass.simpleName

    /** A foreground check, unless one ran within the interval. */
    @JvmStatic
    fun ensureChecks() {
        // elapsedRealtime ignores wall-clock changes: after a check at 1,000,000 ms, calls do
        // nothing until 22,600,000 ms.
        if (lastCheckAt == 0L || SystemClock.elapsedRealtime() - lastCheckAt >= CHECK_INTERVAL_MS) startCheck(true)
    }

    @JvmStatic
    fun onAllStopped() {
        handler.postDelayed(delayedCheck, BACKGROUND_DELAY_MS)
        // delayedStop installs whatever ReadyUpdate state holds at that moment, whether the check
        // 60 s earlier set it or an older one did.
        handler.postDelayed(delayedStop, 2 * BACKGROUND_DELAY_MS)
    }

    /** Installs the ready update with the user looking on. */
    @JvmStatic
    fun promptInstall(activity: Activity) {
        val ready = state as? ReadyUpdate ?: return
        Log.i(TAG, "install prompt on ${activity.javaClass.simpleName}")
        executor.execute(DispatchRunnable(0, ready, true))
    }

    private fun startCheck(foreground: Boolean) {
        if (checking.compareAndSet(false, true)) {
            // Stamped when the check starts, so a failing check still counts toward the interval.
            lastCheckAt = SystemClock.elapsedRealtime()
            executor.execute(CheckRunnable(foreground))
        }
    }

    /** One check, on the calling (background) thread; failures are thrown to [CheckRunnable]. */
    @JvmStatic
    fun check(foreground: Boolean) {
        val app = requireApplication()
        // trimEnd drops any trailing slash from cdnBase, so the path joins with exactly one.
        val apk = fetchManifest(BrandHolder.currentBrand.cdnBase.trimEnd('/') + "/update/manifest.json")
        @Suppress("DEPRECATION")
        val installed = app.packageManager.getPackageInfo(app.packageName, 0)
        @Suppress("DEPRECATION")
        val installedCode = if (Build.VERSION.SDK_INT >= 28) installed.longVersionCode else installed.versionCode.toLong()
        // A manifest for another package, or one not newer than the installed code, ends as
        // UpToDate: with 41 installed, a manifest at 41 stops here and 42 goes on to download; a
        // missing packageName is accepted.
        if ((apk.packageName != null && apk.packageName != app.packageName) || apk.versionCode <= installedCode) {
            setState(UpToDate(installed.versionName ?: installedCode.toString()))
            return
        }
        // The cache file is named by version code; download failures propagate out of check before
        // any ReadyUpdate is set.
        val ready = ReadyUpdate(apk, download(apk, File(app.cacheDir, "update-${apk.versionCode}.apk")))
        setState(ready)
        val activity = foregroundActivity?.get()
        // Installs at once, with a prompt, only for a foreground check with a live activity and,
        // from API 26, permission to request installs.
        if (foreground && activity != null &&
            (Build.VERSION.SDK_INT < 26 || app.packageManager.canRequestPackageInstalls())
        ) {
            DispatchRunnable(0, ready, true).run()
        } else {
            pendingInstallPrompt = true
        }
    }

    private fun fetchManifest(url: String): PublishedApk {
        // use closes the response; a missing body becomes an empty string, which fails to parse
        // and throws.
        val body = get(url).use { it.body?.string().orEmpty() }
        val manifest = json.parseToJsonElement(body).jsonObject
        fun text(name: String) = manifest[name]?.jsonPrimitive?.contentOrNull
        // number gives 0 for a missing or non-integer field, so a manifest without versionCode
        // reads as version 0 and one without sizeBytes skips the size check.
        fun number(name: String) = manifest[name]?.jsonPrimitive?.longOrNull ?: 0L
        return PublishedApk(
            text("packageName"),
            text("file") ?: throw DownloadException("manifest without file"),
            number("versionCode"),
            text("versionName") ?: "",
            number("sizeBytes"),
            text("sha256"),
            text("host") ?: url.toHttpUrl().host,
        )
    }

    /** Downloads the APK to [target] and checks its size and SHA-256; a mismatch deletes it. */
    private fun download(apk: PublishedApk, target: File): File {
        val digest = MessageDigest.getInstance("SHA-256")
        var size = 0L
        get("https://${apk.host}/update/${apk.file}").use { response ->
            val input = response.body?.byteStream() ?: throw DownloadException("empty download")
            try {
                target.outputStream().use { out ->
                    val buffer = ByteArray(65536)
                    // Hash and size are updated while writing, so the file is never read back.
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        digest.update(buffer, 0, count)
                        out.write(buffer, 0, count)
                        size += count
                    }
                }
            } catch (e: IOException) {
                // Read or write failures, failing to open target included, remove the partial file
                // before rethrowing as DownloadException.
                target.delete()
                throw DownloadException("download failed: ${e.message}")
            }
        }
        // Lowercase hex, two digits per byte; Formatter treats a negative Byte as unsigned, so -1
        // becomes ff.
        val sha256 = digest.digest().joinToString("") { "%02x".format(it) }
        // Each test applies only when the manifest gives a value, and the hash compares without
        // case: a manifest of 1000 bytes with 999 downloaded deletes the file and throws.
        if ((apk.sizeBytes > 0 && size != apk.sizeBytes) || (apk.sha256 != null && !apk.sha256.equals(sha256, true))) {
            target.delete()
            throw ChecksumException()
        }
        return target
    }

    private fun get(url: String): okhttp3.Response {
        val response = try {
            http.newCall(Request.Builder().url(url).build()).execute()
        } catch (e: IOException) {
            throw DownloadException("$url: ${e.message}")
        }
        // Non-2xx replies are closed before throwing, a 404 reading as the URL followed by HTTP
        // 404; a returned response is closed by the caller, as both callers do with use.
        if (!response.isSuccessful) {
            response.close()
            throw DownloadException("$url: HTTP ${response.code}")
        }
        return response
    }
}
