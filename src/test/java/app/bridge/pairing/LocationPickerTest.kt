/*
 * Covers the location step after code sign-in. With two locations in the owner's profile, both are
 * offered as buttons, and picking one saves its id and name and leads to the bridge pairing form.
 * When the profile cannot be read, a notice and Retry show instead.
 */
package app.bridge.pairing

import android.app.Application
import app.FreshInstall
import app.ScreenDriver
import app.auth.StandInBackendRunner
import app.core.ServiceFactory
import app.monitor.LocationChoice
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

/** After the sign-in the owner's locations are listed; the one picked is saved and the bridge pairing follows. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class LocationPickerTest {
    @Test
    fun pickedLocationIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        FreshInstall.reset(app)
        val backend = Backend.start()
        val user = backend.addDeviceCode("LOC-1", null, "loc1@branda.example")
        // The profile has two locations, unlike the single-location profiles in the other tests,
        // so the picker is not skipped.
        val profile = """{"locations":{"L1":{"name":"Main hall","active":true},"L2":{"name":"Bar","active":true}}}"""
        backend.storeObject("users/${user.sub}/userprofile.json", profile.toByteArray())
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.idle()
        screen.tap("qr-enter-manually")
        screen.type("Code loc-1")
        screen.tap("login-code-submit")
        assertTrue(screen.show(), screen.lines().containsAll(listOf("button \"Main hall\"", "button \"Bar\"")))
        screen.tap("Bar")
        assertTrue(screen.show(), screen.lines().contains("text \"Pair with the till's bridge\""))
        // LocationChoice holds the id and the name, so picking Bar must store L2, its key in the
        // profile.
        assertEquals(LocationChoice("L2", "Bar"), runBlocking { ServiceFactory(app, 8).readSettings().location })
    }

    @Test
    fun failedLoadShowsItsNoticeAndRetry() {
        FreshInstall.reset(RuntimeEnvironment.getApplication())
        val backend = Backend.start()
        // A staff member of an owner whose locations can't be read.
        backend.addDeviceCode("LOC-0", null, "loc0@branda.example").owner("o-loc0").employee("staff")
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.idle()
        screen.tap("qr-enter-manually")
        screen.type("Code loc-0")
        screen.tap("login-code-submit")
        assertTrue(screen.show(), screen.lines().containsAll(listOf(
            "text \"Couldn't load your work locations. Check the connection and try again.\"", "button \"Retry\"")))
    }
}
