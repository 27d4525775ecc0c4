/*
 * With the device set to Russian by the ru qualifier, runs two flows and checks their Russian
 * texts. The first is the no-location sign-in shared with LocationNoticeTest, checked for its
 * notice. The second is a fresh sign-in with bridge pairing, checked for the code-comparison
 * prompt and the paired status card.
 */
package app.bridge.pairing

import android.app.Application
import app.FreshInstall
import app.ScreenDriver
import app.auth.StandInBackendRunner
import backend.Backend
import com.lanmevia.customerdisplay.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The location notice, the code comparison and the bridge status card speak the device's language. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class PairingLanguageTest {
    @Test
    @Config(qualifiers = "ru")
    fun setupTextsFollowTheDeviceLanguage() {
        // The helper resets the install itself and returns the screen stopped at the notice.
        val notice = LocationNoticeTest().signInWithNoLocation("PL-0")
        assertTrue(notice.show(), notice.lines().containsAll(listOf(
            "text \"Вам не назначена ни одна точка — обратитесь к руководителю.\"", "button \"Повторить\"")))
        // The reset makes the second sign-in start from a fresh install, as the first one did.
        FreshInstall.reset(RuntimeEnvironment.getApplication())
        val backend = Backend.start()
        val user = backend.addDeviceCode("PL-1", null, "pl1@branda.example")
        backend.storeObject("users/${user.sub}/userprofile.json", """{"locations":{"L1":{"name":"Main hall"}}}""".toByteArray())
        backend.setBridgePin("2468")
        val code = backend.bridgeFingerprint()
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.idle()
        screen.tap("qr-enter-manually")
        screen.type("Code pl-1")
        screen.tap("login-code-submit")
        screen.type("Bridge address (e.g. 192.168.1.50) 127.0.0.1")
        screen.type("PIN 2468")
        screen.tap("cd-bridge-pair")
        // The prompt and the status card both embed the code that was read before pairing.
        assertTrue(screen.show(), screen.lines().containsAll(listOf(
            "text \"Убедитесь, что на экране компьютера тот же код: $code\" [tag cd-bridge-fp]",
            "button \"Совпадает с экраном ПК\" [tag cd-bridge-fp-match]")))
        screen.tap("cd-bridge-fp-match")
        assertTrue(screen.show(), screen.lines().containsAll(listOf(
            "text \"Защищённое соединение · код $code\" [tag cd-bridge-fp]",
            "button \"Сопрячь заново\" [tag cd-bridge-repair]")))
    }
}
