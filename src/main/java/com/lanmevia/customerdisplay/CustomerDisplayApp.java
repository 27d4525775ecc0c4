/*
 * At process start, runs SelfUpdater.install and builds a SeriesStore from three
 * SupportInfoProvider instances. Unless Telemetry is already initialized, it then fills
 * Telemetry's static fields in a fixed order: context, config, debug flag, per-process
 * preferences, send switch, info, event queue, rate limiter, v2 transport, scheduler, bug-report
 * uploader and bug-reporter switch. After it sets Telemetry.initialized, it chains a crash
 * handler, registers activity callbacks, may activate the bug reporter, registers a test-command
 * receiver and schedules a flush. Any exception aborts the remaining steps and is logged by class
 * name.
 */
package com.lanmevia.customerdisplay;

import app.display.ui.SupportInfoProvider;
import app.telemetry.ActivityTracker;
import app.telemetry.BugReporter;
import app.telemetry.CrashHandler;
import app.telemetry.DebugCommandReceiver;
import app.telemetry.EventQueue;
import app.telemetry.RateLimiter;
import app.telemetry.ReceiverCompat;
import app.telemetry.ReportUploader;
import app.telemetry.SeriesStore;
import app.telemetry.Telemetry;
import app.telemetry.TelemetryMode;
import app.telemetry.TelemetryThreadFactory;
import app.telemetry.TelemetryV2Transport;
import app.update.SelfUpdater;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;


public final class CustomerDisplayApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SelfUpdater.install(this);
        SupportInfoProvider brandProvider = new SupportInfoProvider(this, 0);
        SupportInfoProvider userIdProvider = new SupportInfoProvider(this, 1);
        SupportInfoProvider blockingIdProvider = new SupportInfoProvider(this, 2);
        SeriesStore config = new SeriesStore(brandProvider, userIdProvider, blockingIdProvider);
        // Telemetry.initialized is set only near the end, so a failure before that point leaves it
        // false.
        if (!Telemetry.initialized) {
            try {
                // The app id must match Telemetry.slugPattern. Otherwise the
                // IllegalArgumentException is caught below, and telemetry stays uninstalled.
                if (!Telemetry.slugPattern.matches("customer-display")) {
                    throw new IllegalArgumentException("telemetry app «customer-display»".toString());
                } else {
                    Context appCtx = this.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appCtx, "getApplicationContext(...)");
                    Telemetry.appContext = appCtx;
                    Telemetry.config = config;
                    // FLAG_DEBUGGABLE reflects the manifest's debuggable attribute; debugMode
                    // later also decides whether the test receiver needs a permission.
                    boolean debuggable = (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                    Telemetry.debugMode = debuggable;
                    Telemetry telemetry = Telemetry.INSTANCE;
                    String procSuffix = Telemetry.processSuffix(this);
                    // The suffix from Telemetry.processSuffix is appended to the preferences name,
                    // so which file is used depends on what that method returns for this process.
                    SharedPreferences telemetryPrefs = this.getSharedPreferences("lanmevia_telemetry" + procSuffix, Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(telemetryPrefs, "getSharedPreferences(...)");
                    Telemetry.prefs = telemetryPrefs;
                    BaseBundle meta;
                    try {
                        // Without PackageManager.GET_META_DATA, metaData is null. Any
                        // lookup failure counts as no metadata.
                        meta = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    } catch (Exception e) {
                        meta = null;
                    }
                    Boolean enabledSetting;
                    // A missing bundle, a missing key, or a value other than exactly "true" or
                    // "false" all yield null here.
                    if (meta == null || !meta.containsKey("com.lanmevia.telemetry.enabled")) {
                        enabledSetting = null;
                    } else {
                        enabledSetting = StringsKt.toBooleanStrictOrNull(String.valueOf(meta.get("com.lanmevia.telemetry.enabled")));
                    }
                    // Only an explicit false turns sending off; null and true both leave
                    // sendEnabled true. For example, a value of "False" parses to null, so sending
                    // stays on.
                    Telemetry.sendEnabled = !Intrinsics.areEqual(enabledSetting, false);
                    Telemetry.info = Telemetry.buildInfo(this, config);
                    File noBackupDir = this.getNoBackupFilesDir();
                    Telemetry.queue = new EventQueue(new File(noBackupDir, "lanmevia-telemetry/queue"));
                    SharedPreferences limiterPrefs = Telemetry.prefs;
                    // These checks re-read the static fields just assigned;
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    if (limiterPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    } else {
                        // The limiter is restored from the "limiter" string in the telemetry
                        // preferences, and gets null when that key is absent.
                        Telemetry.limiter = new RateLimiter(limiterPrefs.getString("limiter", null));
                        SharedPreferences transportPrefs = Telemetry.prefs;
                        if (transportPrefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        } else {
                            EventQueue transportQueue = Telemetry.queue;
                            if (transportQueue == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("queue");
                                throw null;
                            } else {
                                File telemetryDir = new File(this.getNoBackupFilesDir(), "lanmevia-telemetry");
                                String processName;
                                // Application.getProcessName exists only from API 28, so earlier
                                // releases pass null as the process name.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    processName = getProcessName();
                                } else {
                                    processName = null;
                                }

                                BaseBundle v2Meta;
                                try {
                                    v2Meta = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData;
                                } catch (Exception e) {
                                    v2Meta = null;
                                }

                                Object v2Value;
                                String v2Setting;
                                // A metadata value of any type is accepted through toString; a
                                // missing bundle or key hands null to Telemetry.parseMode.
                                if (v2Meta != null && (v2Value = v2Meta.get("com.lanmevia.telemetry.v2")) != null) {
                                    v2Setting = v2Value.toString();
                                } else {
                                    v2Setting = null;
                                }

                                TelemetryMode mode = Telemetry.parseMode(v2Setting);
                                boolean debug = Telemetry.debugMode;
                                (Telemetry.v2 = new TelemetryV2Transport(this, transportPrefs, transportQueue, telemetryDir, procSuffix, processName, mode, debug)).saveRunRecord();
                                // A single-thread scheduled executor runs its tasks one at a time.
                                ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new TelemetryThreadFactory(1));
                                Intrinsics.checkNotNullExpressionValue(scheduler, "newSingleThreadScheduledExecutor(...)");
                                Telemetry.executor = scheduler;
                                File bugsDir = new File(this.getNoBackupFilesDir(), "lanmevia-telemetry/bugs");
                                Telemetry.bugUploads = new ReportUploader(bugsDir);

                                BaseBundle bugMeta;
                                try {
                                    bugMeta = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData;
                                } catch (Exception e) {
                                    bugMeta = null;
                                }

                                Boolean bugSetting;
                                if (bugMeta == null || !bugMeta.containsKey("com.lanmevia.telemetry.bugreporter")) {
                                    bugSetting = null;
                                } else {
                                    bugSetting = StringsKt.toBooleanStrictOrNull(String.valueOf(bugMeta.get("com.lanmevia.telemetry.bugreporter")));
                                }

                                // Same rule as sendEnabled: only an explicit false in the
                                // bugreporter metadata turns the bug reporter off.
                                Telemetry.bugReporterEnabled = !Intrinsics.areEqual(bugSetting, false);
                                // This is set before the crash handler and receiver are
                                // registered, so an exception in those later steps still leaves
                                // telemetry marked as initialized.
                                Telemetry.initialized = true;
                                Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                                // The current default handler is captured first and given to
                                // CrashHandler before the new handler replaces it.
                                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(previousHandler));
                                this.registerActivityLifecycleCallbacks(ActivityTracker.BREADCRUMBS);
                                // Installs only when config.enabled and the bug reporter flag allow
                                // it. BugReporter.active prevents a second install in this
                                // process.
                                if (config.flag && Telemetry.bugReporterEnabled) {
                                    if (!BugReporter.active) {
                                        BugReporter.app = this;
                                        SharedPreferences bugPrefs = this.getSharedPreferences("lanmevia_telemetry_bug", Context.MODE_PRIVATE);
                                        Intrinsics.checkNotNullExpressionValue(bugPrefs, "getSharedPreferences(...)");
                                        BugReporter.prefs = bugPrefs;
                                        BugReporter.active = true;
                                        this.registerActivityLifecycleCallbacks(ActivityTracker.TELEMETRY);
                                    }
                                }

                                // The action is derived from the package name; a package a.b
                                // listens for a.b.telemetry.TEST.
                                String action = this.getPackageName() + ".telemetry.TEST";
                                DebugCommandReceiver receiver = new DebugCommandReceiver();
                                IntentFilter filter = new IntentFilter(action);
                                String permission;
                                // In debuggable builds any sender may deliver this broadcast;
                                // otherwise the sender must hold android.permission.DUMP.
                                if (Telemetry.debugMode) {
                                    permission = null;
                                } else {
                                    permission = "android.permission.DUMP";
                                }

                                // From API 33 registration goes through ReceiverCompat with the
                                // same permission. Older releases use the four-argument
                                // registerReceiver with a null handler, so delivery happens on the
                                // main thread.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    ReceiverCompat.register(this, receiver, filter, permission);
                                } else {
                                    this.registerReceiver(receiver, filter, permission, null);
                                }

                                // The flush is scheduled as the last install step, so it is queued
                                // only when every earlier step has succeeded.
                                telemetry.scheduleFlush(8000L);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Only the exception's simple class name is logged, not its message or stack
                // trace.
                String errorName = e.getClass().getSimpleName();
                Log.w("AcmeTelemetry", "install failed: " + errorName);
            }
        }
    }
}
