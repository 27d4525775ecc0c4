/*
 * Covers four cases in which the saved bridge is dropped or questioned: Pair again on the status
 * card, Re-pair bridge in the long-press dialog, a saved fingerprint that no longer matches the
 * running bridge, and a bridge saved with no fingerprint. The helpers sign in a user with one
 * location, pair with PIN 2468 and confirm the fingerprint, read the settings back from storage,
 * and open a new activity to see where the app starts. The last two tests write a BridgeConfig
 * straight into the preferences store and then reopen the app.
 */
package app.bridge.pairing

import android.app.Application
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.FreshInstall
import app.ScreenDriver
import app.auth.StandInBackendRunner
import app.core.ServiceFactory
import app.monitor.BridgeConfig
import app.monitor.CustomerDisplayStore
import app.monitor.LocationChoice
import app.monitor.SaveBridgePrefs
import backend.Backend
import com.lanmevia.customerdisplay.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** "Pair again" on the status card and the dialog's "Re-pair bridge" forget the saved bridge and show the pairing form. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class RepairBridgeTest {
    /**
     * This is the application shared by the helpers, and each test resets it through signIn.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The pairing form's heading is used to tell that the form is showing.
     */
    private val form = "text \"Pair with the till's bridge\""

    /** A signed-in staff member with one location (chosen by itself): the pairing form shows. */
    private fun signIn(code: String): ScreenDriver {
        FreshInstall.reset(app)
        val backend = Backend.start()
        val user = backend.addDeviceCode(code, null, "$code@branda.example")
        backend.storeObject("users/${user.sub}/userprofile.json", """{"locations":{"L1":{"name":"Main hall"}}}""".toByteArray())
        backend.setBridgePin("2468")
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.idle()
        screen.tap("qr-enter-manually")
        screen.type("Code $code")
        screen.tap("login-code-submit")
        return screen
    }

    /**
     * Runs the whole pairing on the current form and confirms the fingerprint without comparing
     * it.
     */
    private fun ScreenDriver.pair() {
        type("Bridge address (e.g. 192.168.1.50) 127.0.0.1")
        type("PIN 2468")
        tap("cd-bridge-pair")
        tap("cd-bridge-fp-match")
    }

    /**
     * Reads the stored settings afresh on each call, so successive calls see changes made in
     * between.
     */
    private fun saved() = runBlocking { ServiceFactory(app, 8).readSettings() }

    /**
     * Opens a new activity over the same storage and idles it once, so the screen it starts on has
     * settled.
     */
    private fun reopen() = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.idle() }

    @Test
    fun pairAgainOnTheStatusCard() {
        val screen = signIn("RP-1")
        screen.pair()
        val code = Backend.start().bridgeFingerprint()
        assertTrue(screen.show(), screen.lines().contains("text \"Secure connection · code $code\" [tag cd-bridge-fp]"))
        screen.tap("cd-bridge-repair")
        // The form comes back with the old host still filled in, even though the saved bridge is
        // gone.
        assertTrue(screen.show(), screen.lines().containsAll(listOf(form, "field \"Bridge address (e.g. 192.168.1.50)\" = \"127.0.0.1\"")))
        assertNull(saved().bridge)
        // Only the bridge is forgotten, and the location chosen at sign-in stays.
        assertEquals(LocationChoice("L1", "Main hall"), saved().location)
        // Opened again: the saved location without a bridge goes to the pairing form.
        assertTrue(reopen().lines().contains(form))
    }

    @Test
    fun rePairBridgeInTheDialog() {
        val screen = signIn("RP-2")
        screen.pair()
        Backend.start().pushBridgeLines(listOf("Tea  2.00"))
        screen.idle()
        // Long-pressing a shown line opens the dialog that holds Re-pair bridge.
        screen.longPress("Tea  2.00")
        screen.tap("Re-pair bridge")
        assertTrue(screen.show(), screen.lines().contains(form) && !screen.lines().contains("text \"Example Customer Display\""))
        assertNull(saved().bridge)
        // Meanwhile the cloud's lines show.
        screen.tap("No bridge here — use cloud only")
        Backend.start().pushCloudLines(listOf("Soup  4.00"))
        // Cloud lines arrive asynchronously, so up to 20 idle passes are allowed. The loop stops
        // early once Soup shows, and the long press below fails if it never does.
        for (i in 0 until 20) {
            if (screen.lines().contains("text \"Soup  4.00\"")) break
            screen.idle()
        }
        // Paired once more, the bridge is saved again and its lines (the same ones) show again.
        screen.longPress("Soup  4.00")
        screen.tap("Re-pair bridge")
        screen.pair()
        assertTrue(screen.show(), screen.lines().contains("button \"Pair again\" [tag cd-bridge-repair]"))
        assertEquals("127.0.0.1", saved().bridge?.host)
        assertTrue(screen.show(), screen.lines().contains("text \"Tea  2.00\""))
    }

    @Test
    fun aSavedBridgeWithAnotherCertificateAsksToPairAgain() {
        signIn("RP-3")
        // BridgeConfig takes the port, host, token and fingerprint in that order. The fingerprint
        // here differs from the running bridge's certificate, so the app meets a certificate other
        // than the one it saved.
        val stale = BridgeConfig(Backend.start().bridgePort(), "127.0.0.1", "old-token", "00".repeat(32))
        // The config is written straight into the preferences store through SaveBridgePrefs,
        // bypassing the form, before any new activity reads it.
        runBlocking { CustomerDisplayStore.getDataStore(app).edit(SaveBridgePrefs(ServiceFactory(app, 8), stale, null) as suspend (MutablePreferences) -> Unit) }
        // Only a newly started activity picks up the written bridge, and it is expected to report
        // the mismatch.
        val screen = reopen()
        val code = Backend.start().bridgeFingerprint()
        assertTrue(screen.show(), screen.lines().containsAll(listOf(
            "text \"The bridge certificate has changed\" [tag cd-bridge-cert-changed]",
            "text \"The bridge now shows the code $code. Until you compare it with the computer screen and pair again, this device does not connect to the bridge.\"",
            "button \"Pair again\" [tag cd-bridge-repair]")))
        // Paired again, the bridge's lines show over the secure connection.
        screen.tap("cd-bridge-repair")
        screen.pair()
        Backend.start().pushBridgeLines(listOf("Latte  3.50"))
        screen.idle()
        assertTrue(screen.show(), screen.lines().containsAll(listOf("text \"Latte  3.50\"", "text \"Secure connection · code $code\" [tag cd-bridge-fp]")))
    }

    @Test
    fun aBridgePairedBeforeTheUpdateIsUnencrypted() {
        signIn("RP-4")
        // A null fingerprint leaves nothing to check the certificate against, and the app is
        // expected to show the unencrypted notice with Pair again.
        val legacy = BridgeConfig(Backend.start().bridgePort(), "127.0.0.1", "old-token", null)
        runBlocking { CustomerDisplayStore.getDataStore(app).edit(SaveBridgePrefs(ServiceFactory(app, 8), legacy, null) as suspend (MutablePreferences) -> Unit) }
        val screen = reopen()
        assertTrue(screen.show(), screen.lines().containsAll(listOf(
            "text \"Connection without encryption (paired before the update) — pair again to secure it\"",
            "button \"Pair again\" [tag cd-bridge-repair]")))
    }
}
