/*
 * Captures in-app bug reports and sends them through Telemetry. When a visible activity exists,
 * the "shake" preference is on and reporting is allowed, updateShakeListener registers
 * shakeListener on the accelerometer. A shake reaches onShake, which calls capture. capture
 * snapshots the view tree, touched target, modal title, UI and app state, starts a logcat read on
 * the lazy executor, and passes all of it to ScreenshotCallback along with a screenshot file path.
 * buildReport later turns a BugReport and the user's text into a rate-limited JSON event and
 * queues a BugUploadTask with optional screenshot and gzipped state attachments. The static flags
 * active, capturing and pending and the stepLog buffer are shared across these calls.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.compose.util.RecentTimestampFilter;
import app.compose.util.ScreenJsonBuilder;

public abstract class BugReporter {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created on the first call to executor() from ExecutorProvider.SINGLE; capture submits its
     * logcat read here.
     */
    public static final Lazy executorLazy = LazyKt.lazy(ExecutorProvider.SINGLE);

    /**
     * Read by updateShakeListener for the "shake" flag; it must be assigned before that call, or
     * an uninitialized-property exception is thrown.
     */
    public static SharedPreferences prefs;

    /**
     * Supplies the Context that updateShakeListener uses to get the sensor service; it must be set
     * before listening starts.
     */
    public static Application app;

    /**
     * Gates recordStep, canReport and shake listening; volatile so that writes made on one thread
     * are seen by readers on other threads.
     */
    public static volatile boolean active;

    /**
     * Held weakly so that keeping a reference here does not stop the activity from being
     * garbage-collected.
     */
    public static WeakReference currentActivityRef;

    /**
     * updateShakeListener listens only while this is above zero.
     */
    public static int activityCount;

    /**
     * recordStep appends to this buffer; buildReport copies its items under the buffer's lock when
     * the report carries no steps of its own.
     */
    public static final LogBuffer stepLog = new LogBuffer(0);

    public static final WeakHashMap wrappedWindows = new WeakHashMap<>();

    /**
     * Mirrors whether shakeListener is currently registered; it changes only after a register or
     * unregister call has been made.
     */
    public static boolean shakeRegistered;

    public static final RetryConfig shakeState = new RetryConfig();
    public static final ShakeListener shakeListener = new ShakeListener();

    /**
     * Volatile so that every thread sees the latest report; discardPending clears it only when it
     * still points at the report being discarded.
     */
    public static volatile BugReport pending;

    /**
     * Set at the start of capture and cleared here only when capture fails; onShake ignores shakes
     * while it is true, so captures do not overlap.
     */
    public static boolean capturing;

    /**
     * A null report is ignored. Deleting the screenshot may fail without effect. pending is
     * compared by identity, so discarding an older report never drops a newer pending one.
     */
    public static void discardPending(BugReport report) {
        if (report == null) {
            return;
        }
        try {
            File screenshot = report.screenshot;
            if (screenshot != null) {
                screenshot.delete();
            }
        } catch (Throwable e) {
        }
        if (pending == report) {
            pending = null;
        }
    }

    /**
     * Reporting needs both the local active flag and Telemetry's own permission.
     */
    public static boolean canReport() {
        if (active) {
            if (Telemetry.canReport()) {
                return true;
            }
        }
        return false;
    }

    public static ExecutorService executor() {
        Object value = executorLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ExecutorService) value;
    }

    /**
     * Does nothing while inactive. With forward set, the step's type and crumb also go to
     * Telemetry as a breadcrumb.
     */
    public static void recordStep(BugStep step, boolean forward) {
        if (!active) return;
        stepLog.add(step);
        if (forward) {
            Telemetry.addBreadcrumb(step.type, step.crumb);
        }
    }

    /**
     * Returns OFF when Telemetry cannot report or the trimmed event is null, LIMIT when the rate
     * filter rejects the send, QUEUED when hasInternet is exactly FALSE, and OK otherwise. report
     * may be null: the screenshot is then skipped, the id comes from fallbackId or the clock, and
     * steps come from stepLog. Any throwable is rethrown unchecked.
     */
    public static SendStatus buildReport(BugReport report, String text, boolean isIdea, String expected, BugTarget target, boolean includeShot, boolean includeState, boolean includeSteps, boolean includeLogs, String userId, String fallbackId) {
        try {
            Intrinsics.checkNotNullParameter(text, "text");
            LinkedHashMap attachments = new LinkedHashMap<>();
            // Only a regular file is read; a read failure silently leaves the shot out.
            if (includeShot && (report != null ? report.screenshot : null) != null && report.screenshot.isFile()) {
                try {
                    attachments.put("shot", FilesKt.readBytes(report.screenshot));
                } catch (Throwable e) {
                }
            }
            List logs;
            if (includeLogs) {
                // Waits at most 4 seconds for the logs that capture started. Without a report
                // future, logcat is read right here. A timeout or any error leaves logs null.
                Future future = report != null ? report.logsFuture : null;
                try {
                    if (future != null) {
                        logs = (List) report.logsFuture.get(4L, TimeUnit.SECONDS);
                    } else {
                        logs = ViewInspector.readLogcat();
                    }
                } catch (Throwable e) {
                    logs = null;
                }
            } else {
                logs = null;
            }
            // State is built when it is wanted and a report exists, or whenever logs were read, so
            // a report without state can still carry its logs.
            if (includeState && report != null || logs != null) {
                // The state blob must stay under 768 KiB; if it is too big, retry without the logs.
                byte[] state = encodeState(report, includeState, logs, logs != null);
                if (state != null && state.length > 786432) {
                    state = null;
                }
                // The second attempt happens only when state was requested; with logs alone, an
                // oversized blob is simply dropped.
                if (state == null && logs != null && includeState) {
                    state = encodeState(report, includeState, logs, false);
                    if (state != null && state.length > 786432) {
                        state = null;
                    }
                }
                if (state != null) {
                    attachments.put("state", state);
                }
            }
            String uploadKey;
            if (attachments.isEmpty()) {
                uploadKey = null;
            } else {
                // An upload key of 32 characters, each drawn from the 64 symbols below. It is made
                // only when some attachment exists, and later becomes input.note.
                char[] chars = new char[32];
                for (int index = 0; index < 32; index++) {
                    chars[index] = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_-"
                            .charAt(IdGenerator.random.nextInt(64));
                }
                uploadKey = new String(chars);
            }
            String id;
            // The id is taken first from the report, then from fallbackId, then generated from the
            // current time.
            if (report == null || (id = report.id) == null) {
                if (fallbackId == null) {
                    id = IdGenerator.generateId(System.currentTimeMillis());
                } else {
                    id = fallbackId;
                }
            }
            String requestType;
            if (isIdea) {
                requestType = "idea";
            } else {
                requestType = null;
            }
            Telemetry telemetry = Telemetry.INSTANCE;
            String modal = report != null ? report.modalTitle : null;
            String view = report != null ? report.viewName : null;
            List steps;
            // Steps stored in the report win; otherwise stepLog is copied under its lock, so
            // concurrent recordStep calls cannot change it during the copy.
            if (includeSteps) {
                if (report == null || (steps = report.steps) == null) {
                    LogBuffer buffer = stepLog;
                    synchronized (buffer) {
                        steps = CollectionsKt.toList((ArrayDeque) buffer.items);
                    }
                }
            } else {
                steps = null;
            }
            // These flags reflect what actually ended up in attachments, which can be less than
            // what was requested, for example when the state exceeded the size limit.
            boolean hasShot = attachments.containsKey("shot");
            boolean hasState = attachments.containsKey("state");
            BugInput input = new BugInput(id, text, requestType, expected, target, modal, view, steps, hasShot, hasState, uploadKey);
            SendStatus status;
            if (!Telemetry.canReport()) {
                status = SendStatus.OFF;
            } else {
                long now = System.currentTimeMillis();
                Pair rate;
                synchronized (telemetry) {
                    SharedPreferences telemetryPrefs = Telemetry.prefs;
                    if (telemetryPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // filterRecentTimestamps returns whether sending is allowed, plus the updated
                    // timestamp string. The read happens under the Telemetry lock; the new string
                    // is saved only when the send is allowed.
                    rate = RecentTimestampFilter.filterRecentTimestamps(now, telemetryPrefs.getString("bugRate", null));
                }
                boolean allowed = (Boolean) rate.getFirst();
                String newRate = (String) rate.getSecond();
                if (!allowed) {
                    status = SendStatus.LIMIT;
                } else {
                    SharedPreferences telemetryPrefs = Telemetry.prefs;
                    if (telemetryPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    telemetryPrefs.edit().putString("bugRate", newRate).apply();
                    String brand = Telemetry.brand();
                    ErrorEvent event = EventBuilder.sanitizeEvent(EventBuilder.createBugReport(text));
                    AppInfo info = Telemetry.info;
                    if (info == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("info");
                        throw null;
                    }
                    String fingerprint = EventBuilder.fingerprint(info.app, event);
                    List crumbs;
                    // Breadcrumbs are attached only when steps are included, and the buffer is
                    // copied under its own lock.
                    if (steps == null) {
                        crumbs = EmptyList.INSTANCE;
                    } else {
                        ArrayDeque crumbBuffer = Telemetry.logBuffer;
                        synchronized (crumbBuffer) {
                            crumbs = CollectionsKt.toList(crumbBuffer);
                        }
                    }
                    int sequence;
                    synchronized (telemetry) {
                        // The increment happens under the Telemetry lock, so concurrent events get
                        // distinct sequence numbers.
                        sequence = ++Telemetry.sequence;
                    }
                    AppInfo envelopeInfo = Telemetry.info;
                    if (envelopeInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("info");
                        throw null;
                    }
                    String eventId = Telemetry.eventId(now);
                    String sessionId = Telemetry.sessionId;
                    String normalizedUser = EventBuilder.sanitizeUser(userId);
                    // A sanitized userId argument takes priority; when sanitizing yields null,
                    // Telemetry's current user is used.
                    String resolvedUser = normalizedUser == null ? Telemetry.currentUserId() : normalizedUser;
                    String locale = Locale.getDefault().toLanguageTag();
                    String timeZone = TimeZone.getDefault().getID();
                    Boolean online = Telemetry.hasInternet();
                    Intrinsics.checkNotNullParameter(eventId, "id");
                    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                    JSONObject envelope = EventBuilder.toEventJson(envelopeInfo, EventBuilder.sanitizeEvent(EventBuilder.createBugReport(text)), fingerprint, brand, eventId, now, sessionId, sequence, resolvedUser,
                            locale, timeZone, online, steps == null ? EmptyList.INSTANCE : crumbs);
                    JSONObject bugJson = new JSONObject().put("id", id);
                    PiiScrubber sanitizer = PiiScrubber.INSTANCE;
                    // The text is trimmed, scrubbed and capped at 4096 characters; complexity is
                    // always "medium".
                    bugJson.put("text", PiiScrubber.truncate(4096, sanitizer.sanitize(StringsKt.trim(text).toString())))
                            .put("complexity", "medium");
                    if (Intrinsics.areEqual(requestType, "idea")) {
                        bugJson.put("request", "idea");
                    }
                    if (expected != null) {
                        String trimmed = StringsKt.trim(expected).toString();
                        // expected is sent only when it is non-blank after trimming, and is capped
                        // at 300 characters.
                        if (trimmed.length() > 0) {
                            bugJson.put("expected", PiiScrubber.truncate(300, sanitizer.sanitize(trimmed)));
                        }
                    }
                    if (target != null) {
                        JSONObject targetJson = new JSONObject();
                        String testId = target.testId();
                        if (testId != null) {
                            targetJson.put("testid", PiiScrubber.truncate(300, sanitizer.sanitize(testId)));
                        }
                        boolean isCompose = Intrinsics.areEqual(target.kind, "compose");
                        String selector = target.name;
                        // A compose target named Save becomes "compose:Save". Other targets use
                        // resId when present and fall back to the name otherwise.
                        if (isCompose) {
                            selector = "compose:" + selector;
                        } else {
                            String resourceId = target.resId;
                            if (resourceId != null) {
                                selector = resourceId;
                            }
                        }
                        targetJson.put("sel", PiiScrubber.truncate(300, selector));
                        List path = target.path;
                        // Only the last 6 path entries are kept, joined with " > ". A path of 8
                        // entries sends entries 3 through 8, capped at 600 characters.
                        if (!path.isEmpty()) {
                            targetJson.put("path",
                                    PiiScrubber.truncate(600, sanitizer.sanitize(CollectionsKt.joinToString(CollectionsKt.takeLast(path, 6), " > ", "", "", -1, "...", null))));
                        }
                        String role = target.role;
                        if (role != null) {
                            targetJson.put("role", StringsKt.take(role, 40));
                        }
                        int[] box = target.box;
                        // The box is sent only when it has exactly four values.
                        if (box != null && box.length == 4) {
                            JSONArray boxJson = new JSONArray();
                            for (int value : box) {
                                boxJson.put(value);
                            }
                            targetJson.put("box", boxJson);
                        }
                        bugJson.put("target", targetJson);
                    }
                    JSONObject ui = new JSONObject();
                    String modalText = input.modal;
                    if (modalText != null) {
                        String cleanModal = PiiScrubber.truncate(100, PiiScrubber.sanitize(modalText));
                        // The modal title is kept only if something remains after scrubbing and
                        // truncating to 100 characters.
                        if (cleanModal.length() > 0) {
                            ui.put("modal", cleanModal);
                        }
                    }
                    String viewText = input.view;
                    if (viewText != null) {
                        ui.put("view", StringsKt.take(viewText, 40));
                    }
                    if (ui.length() > 0) {
                        bugJson.put("ui", ui);
                    }
                    if (steps != null && !steps.isEmpty()) {
                        JSONArray stepsJson = new JSONArray();
                        // Only the 30 most recent steps are sent. Each has its type cut to 16
                        // characters and its message scrubbed and capped at 200 characters.
                        for (BugStep step : (List<BugStep>) CollectionsKt.takeLast(steps, 30)) {
                            stepsJson.put(new JSONObject().put("t", step.timeMs).put("type", StringsKt.take(step.type, 16))
                                    .put("msg", PiiScrubber.truncate(200, PiiScrubber.sanitize(step.msg))));
                        }
                        bugJson.put("steps", stepsJson);
                    }
                    boolean shotPending = input.shot;
                    if (shotPending) {
                        bugJson.put("shot", "pending");
                    }
                    boolean statePending = input.state;
                    if (statePending) {
                        bugJson.put("state", "pending");
                    }
                    // "uk" is set only when an attachment is pending and the key matches
                    // idPattern. The same test below decides whether attachments are uploaded, so
                    // the event and the upload agree.
                    if (shotPending || statePending) {
                        String key = input.note;
                        if (key != null && IdGenerator.idPattern.matches(key)) {
                            bugJson.put("uk", key);
                        }
                    }
                    envelope.put("bug", bugJson);
                    // trimToLimit may return null, in which case nothing is queued and OFF is
                    // returned.
                    JSONObject payload = EventBuilder.trimToLimit(envelope);
                    if (payload != null) {
                        String body = payload.toString();
                        if (body != null) {
                            boolean withAttachments = true;
                            if (!attachments.isEmpty()) {
                                String key = input.note;
                                if (key == null || !IdGenerator.idPattern.matches(key)) {
                                    withAttachments = false;
                                }
                            } else {
                                withAttachments = false;
                            }
                            Executor executor = Telemetry.executor;
                            if (executor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("executor");
                                throw null;
                            }
                            // The upload runs on Telemetry's executor, and a flush is scheduled
                            // with zero delay right after.
                            executor.execute(new BugUploadTask(withAttachments, input, brand, attachments, now, body));
                            telemetry.scheduleFlush(0L);
                            // A null hasInternet result counts as online, so only an explicit
                            // FALSE reports QUEUED.
                            return Intrinsics.areEqual(Telemetry.hasInternet(), Boolean.FALSE) ? SendStatus.QUEUED : SendStatus.OK;
                        }
                    }
                    status = SendStatus.OFF;
                }
            }
            return status;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Returns gzipped UTF-8 screen JSON, or null on any failure; buildReport treats null as no
     * state. The view tree is included only with includeViewTree and a report, and logs only with
     * includeLogs. Before Telemetry is initialized, the account is "android:?".
     */
    public static final byte[] encodeState(BugReport report, boolean includeViewTree, List logs, boolean includeLogs) {
        try {
            String account;
            if (Telemetry.initialized) {
                AppInfo info = Telemetry.info;
                if (info == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                account = info.app;
            } else {
                account = "android:?";
            }
            JSONObject screenJson = ScreenJsonBuilder.buildScreenJson(account, report != null ? report.capturedAt : System.currentTimeMillis(), report != null ? report.target : null,
                    report != null ? report.uiState : null, report != null ? report.appState : null, includeViewTree && report != null ? report.viewTree : null,
                    report != null ? report.traversalStats : null, includeLogs ? logs : null);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            OutputStream gzip = new GZIPOutputStream(buffer);
            try {
                String json = screenJson.toString();
                Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
                byte[] bytes = json.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                gzip.write(bytes);
            } catch (Throwable e) {
                CloseableKt.closeFinally(gzip, e);
                throw e;
            }
            // Closing the gzip stream writes its trailer, so the byte array must be read only
            // after this call.
            CloseableKt.closeFinally(gzip, null);
            return buffer.toByteArray();
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Acts only when reporting is allowed, no capture is running and the activity is not
     * finishing. A failed haptic call does not stop the capture.
     */
    public static void onShake(Activity activity, float[] touchPoint) {
        if (canReport() && !capturing && !activity.isFinishing()) {
            try {
                Window window = activity.getWindow();
                View decorView = window != null ? window.getDecorView() : null;
                if (decorView != null) {
                    decorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                }
            } catch (Throwable unused) {
            }
            capture(activity, touchPoint, new ActivityCallback(0, activity));
        }
    }

    /**
     * capturing is set before anything else so that further shakes are ignored. The time-based
     * reportId also names the screenshot file in the cache directory.
     */
    public static void capture(Activity activity, float[] touchPoint, Function1 callback) {
        capturing = true;
        long now = System.currentTimeMillis();
        String reportId = IdGenerator.generateId(now);
        try {
            List roots = ViewInspector.rootViews(activity);
            TraversalBudget budget = new TraversalBudget();
            List collected;
            // Each probe below is wrapped on its own, so a failure yields null or an empty list
            // and capture still goes on.
            try {
                collected = ViewInspector.collectViewTree(activity, roots, budget);
            } catch (Throwable e) {
                collected = null;
            }
            List viewTree = collected == null ? EmptyList.INSTANCE : collected;
            Window window = activity.getWindow();
            View decorView;
            if (window != null) {
                decorView = window.getDecorView();
            } else {
                decorView = null;
            }
            BugTarget target;
            // The target is looked up only with both a touch point, read as x then y, and a decor
            // view.
            if (touchPoint != null && decorView != null) {
                BugTarget found;
                try {
                    float x = touchPoint[0];
                    float y = touchPoint[1];
                    Ref.ObjectRef hitView = new Ref.ObjectRef();
                    Ref.ObjectRef fallbackView = new Ref.ObjectRef();
                    Ref.ObjectRef targetRef = new Ref.ObjectRef();
                    ViewInspector.findTargetAt(x, y, fallbackView, hitView, targetRef, decorView);
                    found = (BugTarget) targetRef.element;
                    if (found == null) {
                        // No described target at the touch point: describe the view that was hit instead.
                        View view = (View) hitView.element;
                        if (view == null) {
                            view = (View) fallbackView.element;
                        }
                        if (view != null) {
                            found = ViewInspector.describeView(view);
                        } else {
                            found = null;
                        }
                    }
                } catch (Throwable e) {
                    found = null;
                }
                target = found;
            } else {
                target = null;
            }
            String modalTitle;
            try {
                modalTitle = ViewInspector.findModalTitle(activity, roots);
            } catch (Throwable e) {
                modalTitle = null;
            }
            JSONObject uiState;
            try {
                uiState = ViewInspector.collectUiState(activity);
            } catch (Throwable e) {
                uiState = null;
            }
            JSONObject appState;
            try {
                appState = ViewInspector.collectAppState(activity);
            } catch (Throwable e) {
                appState = null;
            }
            String viewName;
            try {
                viewName = ViewInspector.currentViewName(activity);
            } catch (Throwable e) {
                viewName = null;
            }
            Future logsFuture;
            // Logs are read in the background; buildReport waits on this future later.
            try {
                logsFuture = executor().submit(new LogcatTask());
            } catch (Throwable e) {
                logsFuture = null;
            }
            ViewInspector.captureScreenshot(activity, roots, new File(activity.getCacheDir(), "acme-bug/" + reportId + ".jpg"),
                    new ScreenshotCallback(callback, reportId, now, activity, target, modalTitle, viewName, viewTree, budget, uiState, appState, logsFuture));
        } catch (Throwable e) {
            // This is the only place capture resets capturing; only the exception's class name is
            // logged.
            capturing = false;
            Log.w("AcmeTelemetry", "bug reporter: capture failed ".concat(e.getClass().getSimpleName()));
        }
    }

    /**
     * Returns at once when inactive and nothing is registered. Listening requires at least one
     * activity, the active flag, the "shake" preference (default true) and canReport.
     */
    public static void updateShakeListener() {
        if (!active && !shakeRegistered) {
            return;
        }
        int count = activityCount;
        SensorManager manager = null;
        boolean shouldListen;
        if (count > 0 && active) {
            SharedPreferences preferences = prefs;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            if (preferences.getBoolean("shake", true) && canReport()) {
                shouldListen = true;
            } else {
                shouldListen = false;
            }
        } else {
            shouldListen = false;
        }
        // Nothing to do when the registration already matches the desired state.
        if (shouldListen == shakeRegistered) {
            return;
        }
        try {
            Context context = app;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("app");
                throw null;
            }
            Object systemService = context.getSystemService(Context.SENSOR_SERVICE);
            if (systemService instanceof SensorManager) {
                manager = (SensorManager) systemService;
            }
            // A missing sensor manager or accelerometer returns before shakeRegistered changes, so
            // the next call tries again.
            if (manager == null) {
                return;
            }
            if (shouldListen) {
                Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (accelerometer == null) {
                    return;
                }
                // SENSOR_DELAY_UI sets the sampling rate at the UI level.
                manager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
            } else {
                manager.unregisterListener(shakeListener);
            }
            // Any exception above skips this line, leaving the recorded state as it was.
            shakeRegistered = shouldListen;
        } catch (Throwable e) {
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
