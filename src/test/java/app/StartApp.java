package app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.PictureImage;
import androidx.camera.lifecycle.ProcessCameraProvider;
import com.lanmevia.customerdisplay.MainActivity;
import com.lanmevia.telemetry.BugReportActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import app.auth.StandInBackendRunner;
import backend.Backend;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Arrays;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README, start.sh): opens MainActivity under Robolectric, prints the screen,
 * then reads commands from standard input, one a line:
 * show | tap <text or tag> | type <hint or tag> <text> | longpress <text or tag> | back | quit,
 * qr <text> (the camera sees a QR code of the text), lines <a|b|...> (the bridge streams these lines),
 * cloud <a|b|...> (the cloud sends these lines), hold <text or tag> (three fingers held still on it),
 * shake (the accelerometer sees a shake), telemetry <cmd> [key=value ...] (the debug broadcast as adb sends it;
 * what telemetry ingestion received is printed). The app's new log lines and the screen are printed again
 * after each one; a screen that the app opens (the bug report form) is shown and driven until it closes.
 * The device is on a network with internet access.
 * The stand-in backend runs beside it with a demo setup (printed at start).
 */
@RunWith(StandInBackendRunner.class)
public class StartApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The display's camera may be used (the stand-in camera shows no picture until one is handed to it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The display has an accelerometer (the bug reporter listens to it for a shake).
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The display's network has internet access (telemetry uploads only then).
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Backend backend = Backend.start();
        Backend.User owner = backend.addDeviceCode("DEMO-1234", "4321", "owner@branda.example");
        backend.storeObject("users/" + owner.sub + "/userprofile.json",
                "{\"locations\":{\"L1\":{\"name\":\"Main hall\",\"active\":true},\"L2\":{\"name\":\"Bar\",\"active\":true}}}"
                        .getBytes(StandardCharsets.UTF_8));
        backend.setBridgePin("2468");
        System.out.println("Stand-in backend: device code DEMO-1234, PIN 4321; bridge 127.0.0.1:" + backend.bridgePort()
                + ", PIN 2468, code " + backend.bridgeFingerprint());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.onWindowFocusChanged(true);
        ScreenDriver.realTime = true;
        ScreenDriver main = new ScreenDriver(activity);
        ScreenDriver screen = main;
        ActivityController<BugReportActivity> form = null;
        main.idle();
        int logged = printLog(0);
        int received = 0;
        System.out.println(screen.show());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            int space = line.indexOf(' ');
            String command = space < 0 ? line : line.substring(0, space);
            String rest = space < 0 ? "" : line.substring(space + 1).trim();
            String problem = null;
            switch (command) {
                case "show":
                    screen.idle();
                    break;
                case "tap":
                    problem = screen.tap(rest);
                    break;
                case "type":
                    problem = screen.type(rest);
                    break;
                case "longpress":
                    problem = screen.longPress(rest);
                    break;
                case "back":
                    screen.back();
                    break;
                case "hold": {
                    View view = screen.find(rest);
                    if (view == null) {
                        problem = "nothing called \"" + rest + "\"";
                    } else {
                        threeFingerHold(form != null ? form.get() : activity, view);
                        screen.idle();
                    }
                    break;
                }
                case "shake":
                    shake(sensors);
                    screen.idle();
                    break;
                case "qr":
                    ProcessCameraProvider.sAppInstance.deliver(qrPicture(rest), 0);
                    screen.idle();
                    break;
                case "lines":
                    backend.pushBridgeLines(Arrays.asList(rest.split("\\|")));
                    screen.idle();
                    break;
                case "cloud":
                    backend.pushCloudLines(Arrays.asList(rest.split("\\|")));
                    screen.idle();
                    break;
                case "telemetry": {
                    // As adb's `am broadcast -a <package>.telemetry.TEST --es cmd <cmd> ...` from the shell, which holds DUMP.
                    Application app = RuntimeEnvironment.getApplication();
                    String[] words = rest.split("\\s+(?=[\\w.]+=)");
                    Intent intent = new Intent(app.getPackageName() + ".telemetry.TEST").putExtra("cmd", words[0]);
                    for (int i = 1; i < words.length; i++) {
                        String[] pair = words[i].split("=", 2);
                        intent.putExtra(pair[0], pair.length > 1 ? pair[1] : null);
                    }
                    shadowOf(app).grantPermissions(Manifest.permission.DUMP);
                    app.sendBroadcast(intent);
                    shadowOf(app).denyPermissions(Manifest.permission.DUMP);
                    screen.idle();
                    List<Backend.Received> asked = backend.telemetry();
                    asked.subList(received, asked.size()).forEach(r -> System.out.println("ingestion: " + r.method + " " + r.path));
                    received = asked.size();
                    break;
                }
                case "quit":
                    if (form != null) {
                        form.pause().stop().destroy();
                    }
                    controller.pause().stop().destroy();
                    return;
                default:
                    problem = "commands: show, tap <text or tag>, type <hint or tag> <text>, longpress <text or tag>, back, "
                            + "qr <text>, lines <a|b>, cloud <a|b>, hold <text or tag>, shake, telemetry <cmd> [key=value ...], quit";
            }
            if (problem != null) {
                System.out.println("! " + problem);
            }
            if (form != null && form.get().submitted) {
                // The report goes out on the bug reporter's thread (after the support code); the form
                // closes when it is done.
                long until = System.currentTimeMillis() + 10_000;
                while (!form.get().isFinishing() && System.currentTimeMillis() < until) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(20);
                }
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            if (form != null && form.get().isFinishing()) {
                form.pause().stop().destroy();
                form = null;
                controller.resume();
                screen = main;
                screen.idle();
            }
            Intent started = shadowOf(form != null ? form.get() : activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(BugReportActivity.class.getName())) {
                // The app opened the bug report form over the main screen: it is the screen from now on.
                controller.pause();
                form = Robolectric.buildActivity(BugReportActivity.class, started).setup();
                screen = new ScreenDriver(form.get());
                screen.idle();
            }
            logged = printLog(logged);
            System.out.println(screen.show());
        }
        if (form != null) {
            form.pause().stop().destroy();
        }
        controller.pause().stop().destroy();
    }

    /** Prints the app's log from the given line on (as adb logcat would); gives the next line's index. */
    private static int printLog(int from) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        logs.subList(from, logs.size()).forEach(item -> System.out.println("log: " + item.tag + ": " + item.msg));
        return logs.size();
    }

    /**
     * Three fingers come down on the middle of the view and stay still while the main looper's clock
     * runs on 800 ms (the bug reporter's hold takes 700), then lift.
     */
    public static void threeFingerHold(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, 1, x, y);
        touch(activity, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y);
        touch(activity, down, MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 3, x, y);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        touch(activity, down, MotionEvent.ACTION_POINTER_UP | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 3, x, y);
        touch(activity, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y);
        touch(activity, down, MotionEvent.ACTION_UP, 1, x, y);
    }

    /** One touch event with the given fingers 10 px apart around (x, y), to the window as the system sends it. */
    private static void touch(Activity activity, long down, int action, int fingers, float x, float y) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + 10 * (i - (fingers - 1) / 2f);
            coords[i].y = y;
        }
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        activity.getWindow().getCallback().dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * The accelerometer reads 3 g three times within a second (a shake), after 3 s on the main looper's
     * clock (the bug reporter takes no shake within 3 s of the last one).
     */
    private static void shake(SensorManager sensors) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (int i = 0; i < 3; i++) {
            SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    new float[] {3 * 9.80665f, 0, 0}).build();
            shadowOf(sensors).sendSensorEventToListeners(event);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** A 320x240 luminance picture with a QR code of the text. */
    private static PictureImage qrPicture(String text) throws Exception {
        int width = 320;
        int height = 240;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] luminance = new byte[width * height];
        Arrays.fill(luminance, (byte) 255);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    luminance[(y + 20) * width + x + 60] = 0;
                }
            }
        }
        return new PictureImage(luminance, width, height);
    }
}
