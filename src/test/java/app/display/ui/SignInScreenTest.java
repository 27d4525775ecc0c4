/*
 * Drives code sign-in on MainActivity through ScreenDriver against the Backend the runner starts.
 * One device code is unlinked and one needs a PIN. The test checks the screen's error texts in
 * turn, then reads the view model's sign-in state. Each step taps the same submit tag, so the
 * screen decides from the code and PIN fields what to send next.
 */
package app.display.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.FreshInstall;
import app.ScreenDriver;
import app.auth.StandInBackendRunner;
import app.bridge.pairing.PairingState;

import backend.Backend;

import com.lanmevia.customerdisplay.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sign-in button signs in through the view model, asks for the PIN, and shows why it failed (an unlinked code, a wrong PIN). */
@RunWith(StandInBackendRunner.class)
@Config(application = android.app.Application.class)
public class SignInScreenTest {
    @Test
    public void codeThenPinSignsIn() {
        // A linked code that needs PIN 4321.
        Backend.start().addDeviceCode("UI-1", "4321", "ui1@branda.example");
        // No PIN, and marked unlinked, so signing in with it must fail with the not-linked
        // message.
        Backend.start().addDeviceCode("UI-0", null, "ui0@branda.example").unlinked();
        // The reset runs before the activity is built, so MainActivity's setup sees the reset
        // state.
        FreshInstall.reset(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenDriver screen = new ScreenDriver(activity);
        screen.idle();
        // The screen opens on a QR prompt; this tag switches to typing the code.
        screen.tap("qr-enter-manually");
        screen.type("Code UI-0");
        screen.tap("login-code-submit");
        // show() is the failure message, so a failed check prints the whole rendered screen.
        assertTrue(screen.show(), screen.lines().contains("text \"Code UI-0 isn't linked to an account yet\""));
        // Typed in lower case yet answered with the PIN prompt of UI-1, so the code is matched
        // without regard to case.
        screen.type("Code ui-1");
        screen.tap("login-code-submit");
        assertTrue(screen.show(), screen.lines().contains("text \"This code needs a PIN\""));
        screen.type("login-pin-input 0000");
        screen.tap("login-code-submit");
        assertTrue(screen.show(), screen.lines().contains("text \"Wrong PIN\""));
        screen.type("login-pin-input 4321");
        screen.tap("login-code-submit");
        // Success is read from the view model's state flow, not the screen.
        assertEquals(PairingState.SignedIn, MainActivity.getViewModel(activity).signInStateFlow.getValue());
        // Once signed in, the submit button is gone from the rendered tree.
        assertFalse(screen.lines().contains("button \"Sign in\" [tag login-code-submit]"));
    }
}
