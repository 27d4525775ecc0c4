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

/** A staff member with no location sees the notice and Retry (in another language: PairingLanguageTest). */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class LocationNoticeTest {
    /** Signs in a staff member assigned to L2 whose role's scope is only L1: no location is left. */
    internal fun signInWithNoLocation(code: String): ScreenDriver {
        FreshInstall.reset(RuntimeEnvironment.getApplication())
        val backend = Backend.start()
        backend.addDeviceCode(code, null, "$code@branda.example").owner("o-$code").employee("staff", "L2").roleScope("L1")
        val profile = """{"locations":{"L1":{"name":"Main hall"},"L2":{"name":"Bar"}}}"""
        backend.storeObject("users/o-$code/userprofile.json", profile.toByteArray())
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.idle()
        screen.tap("qr-enter-manually")
        screen.type("Code $code")
        screen.tap("login-code-submit")
        return screen
    }

    @Test
    fun noLocationShowsItsNoticeAndRetry() {
        val screen = signInWithNoLocation("LN-1")
        assertTrue(screen.show(), screen.lines().containsAll(listOf(
            "text \"No location is assigned to you — ask your manager.\"", "button \"Retry\"")))
    }
}
