/*
 * Handles debug broadcasts that drive telemetry by hand. An optional run extra tags a test run,
 * and an optional cmd extra picks one action: toggling telemetry, flushing, staging a test error
 * or crash, storing debug overrides or opening a bug report. Every broadcast ends by logging a
 * status line. Shared state comes from Telemetry's static fields, several of which must already be
 * set or the receiver throws. Some work goes to Telemetry's executor and some is posted to the
 * main looper.
 */
package app.telemetry;

import app.tasks.SessionLoader;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ExceptionsKt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.concurrent.Executor;

public final class DebugCommandReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The tag names the probe in test messages and events; without one the fixed tag "ET-A" is
        // used.
        String probeTag = intent.getStringExtra("tag");
        if (probeTag == null) {
            probeTag = "ET-A";
        }
        String cmd = intent.getStringExtra("cmd");
        String testRun = intent.getStringExtra("run");
        // A run extra stamps the test run with the current time before any command is handled, so
        // it applies even when cmd is absent or unknown.
        if (testRun != null) {
            TelemetryV2Transport v2 = Telemetry.v2;
            if (v2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("v2");
                throw null;
            }
            v2.setTestRun(System.currentTimeMillis(), testRun);
        }
        if (cmd != null) {
            // Dispatches on the string's hash and then confirms with equals, so an unlisted
            // command, or one sharing a hash with a listed one, only reaches a break.
            switch (cmd.hashCode()) {
                case -1407254715:
                    // Clears the test run only when no run extra came along; with a run extra, the
                    // run set above stays.
                    if (cmd.equals("attest") && intent.getStringExtra("run") == null) {
                        TelemetryV2Transport v2 = Telemetry.v2;
                        if (v2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("v2");
                            throw null;
                        }
                        v2.setTestRun(System.currentTimeMillis(), null);
                        break;
                    }
                    break;
                case -1052618729:
                    if (cmd.equals("native")) {
                        // Sends signal 11 to this app's own process.
                        Process.sendSignal(Process.myPid(), 11);
                        break;
                    }
                    break;
                case -982670030:
                    if (cmd.equals("policy")) {
                        Executor executor = Telemetry.executor;
                        if (executor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("executor");
                            throw null;
                        }
                        // The fetch task gets the full intent and this receiver and runs on the
                        // executor.
                        executor.execute(new PolicyFetchTask(intent, 6, this));
                        break;
                    }
                    break;
                case -934521548:
                    if (cmd.equals("report")) {
                        // Builds a handled error with no cause, e.g. tag "ET-A" gives the message
                        // "ET-A test handled error", so the cause walk below ends at once and the
                        // exception itself is reported.
                        String msg = probeTag.concat(" test handled error");
                        IllegalStateException exception = new IllegalStateException(msg);
                        Map pairs = MapsKt.mapOf(new Pair("probe", probeTag));
                        Telemetry telemetry = Telemetry.INSTANCE;
                        if (Telemetry.isActive()) {
                            try {
                                // The classifier can drop the event; any exception while
                                // classifying or reporting is only logged by its class name, so
                                // the broadcast still reaches the status line.
                                if (ErrorClassifier.classify(exception) != ReportAction.DROP) {
                                    int i = 0;
                                    Throwable leaf = exception;
                                    while (i < 5) {
                                        Throwable cause = leaf.getCause();
                                        if (cause == null || cause == leaf) {
                                            break;
                                        }
                                        i++;
                                        leaf = cause;
                                    }
                                    String className = leaf.getClass().getName();
                                    String message = leaf.getMessage();
                                    if (message == null) {
                                        message = exception.getMessage();
                                        if (message == null) {
                                            message = "";
                                        }
                                    }
                                    String shownMessage = message.length() == 0 ? leaf.getClass().getSimpleName() : message;
                                    String formatted = ExceptionsKt.stackTraceToString(exception);
                                    // Reported as a manual non-fatal error attributed to
                                    // "telemetry.test", with the probe tag as its only attribute.
                                    ErrorEvent event = new ErrorEvent("exception", "error", true, "manual", className, shownMessage, formatted, "telemetry.test", pairs, 512);
                                    telemetry.report(event, false);
                                }
                            } catch (Exception e) {
                                Log.w("AcmeTrace", "report failed: ".concat(e.getClass().getSimpleName()));
                            }
                        }
                    }
                    break;
                case 3551:
                    if (cmd.equals("on")) {
                        Telemetry.setEnabled(true);
                        break;
                    }
                    break;
                case 96741:
                    if (cmd.equals("anr")) {
                        // Posted to the main looper, so the task runs on the main thread as its
                        // own message rather than inside this call.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new TelemetryTask(5));
                        break;
                    }
                    break;
                case 109935:
                    if (cmd.equals("off")) {
                        Telemetry.setEnabled(false);
                        break;
                    }
                    break;
                case 93997959:
                    if (cmd.equals("brand")) {
                        SharedPreferences prefs = Telemetry.prefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        // A missing domain extra passes null, which removes the debugBrand key,
                        // since SharedPreferences treats a null string as removal.
                        prefs.edit().putString("debugBrand", intent.getStringExtra("domain")).apply();
                        break;
                    }
                    break;
                case 94921639:
                    if (cmd.equals("crash")) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The loader is given the probe tag and runs on the main thread.
                        handler.post(new SessionLoader(4, probeTag));
                        break;
                    }
                    break;
                case 96955157:
                    if (cmd.equals("exits")) {
                        Executor executor = Telemetry.executor;
                        if (executor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("executor");
                            throw null;
                        }
                        // The task runs on the executor, away from the broadcast call.
                        executor.execute(new TelemetryTask(4));
                        break;
                    }
                    break;
                case 97532676:
                    // Ignored until Telemetry is initialized; a zero delay asks for the flush
                    // without waiting.
                    if (cmd.equals("flush") && Telemetry.initialized) {
                        Telemetry.INSTANCE.scheduleFlush(0L);
                        break;
                    }
                    break;
                case 108404047:
                    if (cmd.equals("reset")) {
                        SharedPreferences prefs = Telemetry.prefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        // Clears only these four keys and leaves other preferences in place.
                        prefs.edit().remove("remoteOffUntil").remove("pauseUntil").remove("limiter").remove("bugRate").apply();
                        break;
                    }
                    break;
                case 1292512424:
                    if (cmd.equals("bugreport")) {
                        // Needs the reporter to be on, an active BugReporter and a still-live
                        // activity reference; otherwise only an info line is logged.
                        if (Telemetry.canReport()) {
                            String label = intent.getStringExtra("text");
                            Reference activityRef = BugReporter.currentActivityRef;
                            Activity activity = activityRef != null ? (Activity) activityRef.get() : null;
                            if (!BugReporter.active || activity == null) {
                                Log.i("AcmeTrace", "bugreport: no resumed activity");
                                break;
                            } else if (label == null || StringsKt.isBlank(label)) {
                                BugReporter.onShake(activity, null);
                                break;
                            } else {
                                if (BugReporter.canReport() && !BugReporter.capturing) {
                                    BugReporter.capture(activity, null, new RedactionPass(0, label));
                                }
                                break;
                            }
                        } else {
                            Log.i("AcmeTrace", "bugreport: reporter is off");
                            break;
                        }
                    }
                    break;
                case 1741102485:
                    // Honored only in debug mode; a missing url clears debugEndpoint the same way
                    // a missing domain clears debugBrand.
                    if (cmd.equals("endpoint") && Telemetry.debugMode) {
                        SharedPreferences prefs = Telemetry.prefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        prefs.edit().putString("debugEndpoint", intent.getStringExtra("url")).apply();
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
        // This status block runs for every broadcast, including one with no recognized command,
        // and needs info, queue and v2 to be set.
        AppInfo info = Telemetry.info;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            throw null;
        }
        String app = info.app;
        String brand = Telemetry.brand();
        String endpoint = Telemetry.endpoint(Telemetry.brand());
        EventQueue queue = Telemetry.queue;
        if (queue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queue");
            throw null;
        }
        // The queue figure is the number of event files the queue currently lists.
        int pending = queue.listEventFiles().size();
        boolean activeNow = Telemetry.isActive();
        AppInfo release = Telemetry.info;
        if (release == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            throw null;
        }
        String sha = release.sha;
        String flavor = release.flavor;
        TelemetryV2Transport v2 = Telemetry.v2;
        if (v2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("v2");
            throw null;
        }
        // One line gives app, brand, endpoint, pending events, whether telemetry is active,
        // release sha and flavor, plus the v2 transport's own state at the current time.
        Log.i("AcmeTrace", "status app=" + app + " brand=" + brand + " endpoint=" + endpoint + " queue=" + pending + " active=" + activeNow + " sha=" + sha + " flavor=" + flavor + " " + v2.describeState(System.currentTimeMillis()));
    }
}
