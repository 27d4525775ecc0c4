/*
 * Checks how the telemetry transport turns the OS's records of earlier process exits into session
 * results, counters and error events when it flushes. Each test stores a policy and a run history
 * in the telemetry preferences through startWith, which also rebuilds the transport so it reads
 * them. It then registers exits on Robolectric's shadow ActivityManager through addExit and
 * flushes. The first test flushes through TelemetryTask in shadow mode and checks the stored
 * sessions and counters, including that a second transport skips exits already seen. The second
 * flushes in enforce mode and inspects the events handed to a capturing handler.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** OS exits of earlier runs, read at the flush, with their exit-reason decoding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OsExitCollectionTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();
    /**
     * Read once, so every exit time, run start and policy window below is an offset from the same
     * instant, and each flush is called with that instant too.
     */
    private final long now = System.currentTimeMillis();

    /**
     * Marks telemetry uninstalled and stops the executor that startWith's install created, so the
     * next test works from its own install.
     */
    @After public void tearDown() {
        TelemetryTestSetup.uninstall();
    }

    @Test public void theFlushTurnsEarlierExitsIntoSessionsAndCountersOnce() throws Exception {
        // Shadow mode on every plane, and one earlier run: started 20 minutes before now, build 7,
        // no sha, epoch s_prev.
        startWith("shadow", "shadow", "[{\"t\":" + (now - 1_200_000) + ",\"b\":7,\"s\":\"\",\"e\":\"s_prev\"}]");
        // A main-process exit of reason 6 from 5 minutes ago, the one exit the test expects to
        // count: a hang of s_prev and the v2exit.anr counter.
        addExit(app.getPackageName(), 6, 0, now - 300_000, null, null);
        // Reason 4 from the :sync process; this one and the two reason-4 exits below must not show
        // up as a java-crash counter.
        addExit(app.getPackageName() + ":sync", 4, 0, now - 200_000, null, null);
        // Two more main-process reason-4 exits, one four days old and one a minute ahead of now.
        addExit(app.getPackageName(), 4, 0, now - 4 * 86_400_000L, null, null);
        addExit(app.getPackageName(), 4, 0, now + 60_000, null, null);
        // Gives the active network the internet capability, so the task sees the device as online.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

        // Runs the task, whose flush reads the exits and writes its results into Telemetry.prefs.
        new TelemetryTask(3).run();

        JSONArray sessions = new JSONArray(Telemetry.prefs.getString("v2sessions", "[]"));
        assertEquals(1, sessions.length());
        assertEquals("s_prev", sessions.getJSONObject(0).getString("sessionEpoch"));
        assertEquals("hang", sessions.getJSONObject(0).getString("outcome"));
        // The run began 20 minutes before now and hung 5 minutes before now, so it was active 15
        // minutes, which falls in the 10-60m bucket.
        assertEquals("10-60m", sessions.getJSONObject(0).getString("activeBucket"));
        // The seen mark is the time of the counted hang, not that of the later :sync exit or the
        // future one.
        assertEquals(now - 300_000, Telemetry.prefs.getLong("v2exitSeenAt", 0));
        String state = Telemetry.v2.describeState(now);
        assertTrue(state, state.contains("v2exit.anr=1") && !state.contains("java-crash"));

        // the next start sees the same exits again, and skips them
        TelemetryV2Transport next = transport();
        // A fresh transport reads the stored seen mark and the same shadow exits; flushing it must
        // add no session and no counter.
        next.flush(now, Telemetry.endpoint(Telemetry.brand()), ReportInvoker.INSTANCE);
        assertEquals(1, new JSONArray(Telemetry.prefs.getString("v2sessions", "[]")).length());
        assertFalse(next.describeState(now).contains("v2exit"));
    }

    /** The app's handler, ReportInvoker, stops at EventBuilder.fingerprint (blank format string), so the events are taken there. */
    @Test public void inEnforceModeFatalExitsAreHandedOnAsEventsOfTheirRun() throws Exception {
        // Two earlier runs: s_b from 20 minutes ago with build 7 and sha abc123, and s_a from an
        // hour ago with build 6 and no sha.
        startWith("enforce", "enforce", "[{\"t\":" + (now - 1_200_000) + ",\"b\":7,\"s\":\"abc123\",\"e\":\"s_b\"},"
                + "{\"t\":" + (now - 3_600_000) + ",\"b\":6,\"s\":\"\",\"e\":\"s_a\"}]");
        // An ANR trace with three threads; only the main thread's at-frames are expected in the
        // event stack, without their indentation and without the waiting-on line.
        String trace = "\"Signal Catcher\" daemon prio=10 tid=2 Runnable\n  at x.Other.run(Other.java:1)\n\n"
                + "\"main\" prio=5 tid=1 Native\n  - waiting on <0x1>\n  at a.Main.loop(Main.java:10)\n  at a.Main.run(Main.java:5)\n\n"
                + "\"worker\" prio=5 tid=3 Waiting\n  at y.W.go(W.java:2)\n";
        // Reason 5, status 11, 5 minutes ago: after s_b began, so it is expected as a fatal
        // NativeCrash of s_b carrying build 7 and sha abc123.
        addExit(app.getPackageName(), 5, 11, now - 300_000, null, null);
        addExit(app.getPackageName(), 6, 0, now - 240_000, "Input dispatching timed out", trace);
        // 30 minutes ago, before s_b began but after s_a, so it is tied to s_a, build 6 and no
        // sha.
        addExit(app.getPackageName(), 7, 1, now - 1_800_000, null, null);
        // Reason 3: the exit the test expects not to be handed on, since four arrive and each
        // branch below fits one of the other four.
        addExit(app.getPackageName(), 3, 0, now - 100_000, null, null);
        // Two hours ago, before either run, so it has no session, release unknown and build 0.
        addExit(app.getPackageName(), 9, 0, now - 7_200_000, "too much cpu", null);
        List<Object[]> handed = new ArrayList<>();

        Telemetry.v2.flush(now, Telemetry.endpoint(Telemetry.brand()), (event, info, session, time) -> handed.add(new Object[]{event, info, session, time}));

        assertEquals(4, handed.size());
        for (Object[] h : handed) {
            ErrorEvent event = (ErrorEvent) h[0];
            AppInfo info = (AppInfo) h[1];
            long time = (Long) h[3];
            assertEquals("os.exit", event.where);
            // Events are told apart by their exit times, so the order the handler receives them in
            // does not matter.
            if (time == now - 300_000) {
                assertEquals("signal 11 (SIGSEGV)", event.message);
                assertEquals("fatal/NativeCrash/crash-native/7/abc123/s_b",
                        event.level + "/" + event.name + "/" + event.tags.get("exitReason") + "/" + info.appBuild + "/" + info.sha + "/" + h[2]);
            } else if (time == now - 240_000) {
                assertEquals("ApplicationNotResponding: Input dispatching timed out", event.name + ": " + event.message);
                assertEquals("at a.Main.loop(Main.java:10)\nat a.Main.run(Main.java:5)", event.stack);
            } else if (time == now - 1_800_000) {
                assertEquals("error/OsExit/initialization-failure/6/s_a", event.level + "/" + event.name + "/" + event.message + "/" + info.appBuild + "/" + h[2]);
                assertNull(info.sha);
            } else {
                assertEquals("excessive-resource-usage: too much cpu/unknown/0", event.message + "/" + event.tags.get("release") + "/" + info.appBuild);
                assertNull(h[2]);
            }
        }
    }

    /**
     * Installs telemetry afresh and stores a version 1 policy, issued a minute ago and valid for
     * an hour, with the android flag and the contract and ingest flags. It also stores the run
     * history and rebuilds Telemetry.v2.
     */
    private void startWith(String android, String others, String runs) throws Exception {
        TelemetryTestSetup.install(app);
        JSONObject policy = new JSONObject().put("v", 1)
                .put("issuedAt", BatchPayloads.formatTimestamp(now - 60_000))
                .put("expiresAt", BatchPayloads.formatTimestamp(now + 3_600_000))
                .put("flags", new JSONObject().put("telemetryV2.android", android)
                        .put("telemetryV2.contract", others).put("telemetryV2.ingest", others));
        // commit writes synchronously, so the policy and runs are stored before transport() reads
        // them.
        Telemetry.prefs.edit().putString("v2policy", policy.toString()).putString("v2runs", runs).commit();
        Telemetry.v2 = transport();
    }

    /** Built as CustomerDisplayApp builds it: the stored policy and run history are read then. */
    private TelemetryV2Transport transport() {
        return new TelemetryV2Transport(app, Telemetry.prefs, Telemetry.queue, new File(app.getNoBackupFilesDir(), "lanmevia-telemetry"), "", null, null, false);
    }

    /**
     * Registers one exit record with the shadow ActivityManager, which then lists it among the
     * app's historical exits. A trace stream is attached only when a trace is given; the rss is
     * fixed.
     */
    private void addExit(String process, int reason, int status, long at, String description, String trace) {
        ApplicationExitInfoBuilder exit = ApplicationExitInfoBuilder.newBuilder().setProcessName(process)
                .setReason(reason).setStatus(status).setTimestamp(at).setDescription(description).setRss(204_800);
        if (trace != null) {
            exit.setTraceInputStream(new ByteArrayInputStream(trace.getBytes(StandardCharsets.UTF_8)));
        }
        shadowOf(app.getSystemService(ActivityManager.class)).addApplicationExitInfo(exit.build());
    }
}
