/*
 * Checks that a fresh install opens the main activity on the sign-in screen with the
 * keep-screen-on window flag set. Choosing manual entry and typing a code fills the code field and
 * shows the sign-in button, read through ScreenDriver's text lines.
 */
package com.lanmevia.customerdisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import app.FreshInstall;
import app.ScreenDriver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainActivityTest {
    @Test
    public void freshInstallOpensOnTheSignInScreen() {
        // Clears stored state, so the activity starts as on a first launch.
        FreshInstall.reset(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenDriver screen = new ScreenDriver(activity);
        // Lets pending UI work run before the screen is read.
        screen.idle();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(screen.lines().contains("text \"Sign in\""));
        screen.tap("qr-enter-manually");
        // The text lands in the Code field as ab12, as the lines read below show.
        screen.type("Code ab12");
        List<String> lines = screen.lines();
        // The code field and the submit button are expected as the fourth and fifth lines of the
        // screen text.
        assertEquals("field \"Code\" = \"ab12\" [tag login-code-input]", lines.get(3));
        assertEquals("button \"Sign in\" [tag login-code-submit]", lines.get(4));
    }
}
