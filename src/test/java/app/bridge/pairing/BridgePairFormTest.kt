/*
 * Drives the app from a fresh install through code sign-in and bridge pairing. The profile holds
 * one location, so no picker appears. The first test checks the fingerprint prompt, the status
 * card after confirming, the saved host and fingerprint, and that a second activity starts
 * straight on the lines. The second test gives a wrong PIN and expects the error tag after the
 * confirmation tap.
 */
package app.bridge.pairing

import android.app.Application
import app.FreshInstall
import app.ScreenDriver
import app.auth.StandInBackendRunner
import app.core.ServiceFactory
import backend.Backend
import com.lanmevia.customerdisplay.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The pairing form pairs the till's bridge after the code comparison; the bridge is saved and the lines screen shows. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class BridgePairFormTest {
    @Test
    fun formPairsTheBridge() {
        val app = RuntimeEnvironment.getApplication()
        FreshInstall.reset(app)
        val backend = Backend.start()
        // The code is typed in lower case below, so the sign-in is expected to accept it
        // regardless of case.
        val user = backend.addDeviceCode("BR-1", null, "br1@branda.example")
        backend.storeObject("users/${user.sub}/userprofile.json", """{"locations":{"L1":{"name":"Main hall"}}}""".toByteArray())
        backend.setBridgePin("2468")
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.idle()
        screen.tap("qr-enter-manually")
        screen.type("Code br-1")
        screen.tap("login-code-submit")
        screen.type("Bridge address (e.g. 192.168.1.50) 127.0.0.1")
        screen.type("PIN 2468")
        screen.tap("cd-bridge-pair")
        // The code is read after the pair tap, and both the prompt and the saved settings must
        // show this same string.
        val code = backend.bridgeFingerprint()
        assertTrue(screen.show(), screen.lines().contains("text \"Make sure the computer screen shows the same code: $code\" [tag cd-bridge-fp]"))
        screen.tap("cd-bridge-fp-match")
        assertTrue(screen.show(), screen.lines().contains("button \"Pair again\" [tag cd-bridge-repair]"))
        // The settings are read back from storage rather than from the screen, so this checks what
        // a restart would find.
        val saved = runBlocking { ServiceFactory(app, 8).readSettings() }
        assertEquals("127.0.0.1", saved.bridge?.host)
        assertEquals(code, saved.bridge?.fingerprint)
        // Opened again, the app goes straight to the lines with the saved bridge.
        val again = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        again.idle()
        assertTrue(again.show(), again.lines().contains("button \"Pair again\" [tag cd-bridge-repair]"))
    }

    @Test
    fun wrongPinShowsItsMessage() {
        FreshInstall.reset(RuntimeEnvironment.getApplication())
        val backend = Backend.start()
        val user = backend.addDeviceCode("BR-2", null, "br2@branda.example")
        backend.storeObject("users/${user.sub}/userprofile.json", """{"locations":{"L1":{"name":"Main hall"}}}""".toByteArray())
        backend.setBridgePin("1111")
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.idle()
        screen.tap("qr-enter-manually")
        screen.type("Code br-2")
        screen.tap("login-code-submit")
        screen.type("Bridge address (e.g. 192.168.1.50) 127.0.0.1")
        screen.type("PIN 9999")
        screen.tap("cd-bridge-pair")
        // The confirmation tap is made as in the good case, and the error is then found by its tag
        // suffix so its wording is not fixed.
        screen.tap("cd-bridge-fp-match")
        assertTrue(screen.show(), screen.lines().any { it.endsWith("[tag cd-bridge-error]") })
    }
}
