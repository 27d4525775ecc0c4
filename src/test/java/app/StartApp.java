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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README, start.sh): opens MainActivity under Robolectric, prints the screen,
 * then reads commands from standard input, one a line:
 * show | tap <text or tag> | type <hint or tag> <text> | longpress <text or tag> | back | quit.
 * The screen is printed again after each one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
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
                case "quit":
                    controller.pause().stop().destroy();
                    return;
                default:
                    problem = "commands: show, tap <text or tag>, type <hint or tag> <text>, longpress <text or tag>, back, quit";
            }
            if (problem != null) {
                System.out.println("! " + problem);
            }
            System.out.println(screen.show());
        }
        controller.pause().stop().destroy();
    }
}
