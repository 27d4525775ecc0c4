package app;

import android.Manifest;

import com.lanmevia.customerdisplay.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README, start.sh): opens MainActivity under Robolectric, prints the screen,
 * then reads commands from standard input, one a line:
 * show | tap <text or tag> | type <hint or tag> <text> | longpress <text or tag> | back | quit,
 * qr <text> (the camera sees a QR code of the text), lines <a|b|...> (the bridge streams these lines),
 * cloud <a|b|...> (the cloud sends these lines). The screen is printed again after each one.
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
        ScreenDriver screen = new ScreenDriver(activity);
        screen.idle();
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
                case "qr":
                    K.f.e.deliver(qrPicture(rest), 0);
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
                case "quit":
                    controller.pause().stop().destroy();
                    return;
                default:
                    problem = "commands: show, tap <text or tag>, type <hint or tag> <text>, longpress <text or tag>, back, "
                            + "qr <text>, lines <a|b>, cloud <a|b>, quit";
            }
            if (problem != null) {
                System.out.println("! " + problem);
            }
            System.out.println(screen.show());
        }
        controller.pause().stop().destroy();
    }

    /** A 320x240 luminance picture with a QR code of the text. */
    private static x.PictureImage qrPicture(String text) throws Exception {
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
        return new x.PictureImage(luminance, width, height);
    }
}
