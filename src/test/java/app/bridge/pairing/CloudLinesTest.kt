/*
 * Signs in a user with one location and no bridge PIN set, takes the cloud-only choice on the
 * pairing form, and expects the line pushed to the cloud feed to be shown.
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

/** Without a bridge ("use cloud only") the lines come from the brand's cloud feed. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class CloudLinesTest {
    @Test
    fun cloudOnlyShowsTheCloudLines() {
        FreshInstall.reset(RuntimeEnvironment.getApplication())
        val backend = Backend.start()
        val user = backend.addDeviceCode("CL-1", null, "cl1@branda.example")
        backend.storeObject("users/${user.sub}/userprofile.json", """{"locations":{"L1":{"name":"Main hall"}}}""".toByteArray())
        // The line is pushed before the app starts, so the screen must show lines that were
        // already in the feed before it began listening.
        backend.pushCloudLines(listOf("Tea  2.00"))
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.idle()
        screen.tap("qr-enter-manually")
        screen.type("Code cl-1")
        screen.tap("login-code-submit")
        screen.tap("No bridge here — use cloud only")
        assertTrue(screen.show(), screen.lines().contains("text \"Tea  2.00\""))
    }
}
