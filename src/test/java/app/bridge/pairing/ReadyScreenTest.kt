/*
 * Pairs a bridge, pushes two lines and checks they show in order, then opens the dialog with a
 * long press and signs out. After sign-out it checks that the screen is back at sign-in, the
 * preferences store is empty and the earlier refresh token is refused. A new activity must still
 * show the sign-in.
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
import app.monitor.CustomerDisplayStore
import app.auth.AuthRepository
import app.auth.cognito.CognitoClient
import app.auth.cognito.CognitoServiceException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Config

/** The ready screen shows the bridge's lines; a long press opens the dialog whose "Sign out" returns to the sign-in. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class ReadyScreenTest {
    @Test
    fun linesShowAndSignOutReturnsToSignIn() {
        val app = RuntimeEnvironment.getApplication()
        FreshInstall.reset(app)
        val backend = Backend.start()
        val user = backend.addDeviceCode("RD-1", null, "rd1@branda.example")
        backend.storeObject("users/${user.sub}/userprofile.json", """{"locations":{"L1":{"name":"Main hall"}}}""".toByteArray())
        backend.setBridgePin("1357")
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.idle()
        screen.tap("qr-enter-manually")
        screen.type("Code rd-1")
        screen.tap("login-code-submit")
        screen.type("Bridge address (e.g. 192.168.1.50) 127.0.0.1")
        screen.type("PIN 1357")
        screen.tap("cd-bridge-pair")
        screen.tap("cd-bridge-fp-match")
        backend.pushBridgeLines(listOf("Latte  3.50", "Total  3.50"))
        screen.idle()
        // This checks presence and order at once. If Latte is at index 3 and Total at 4, then 3
        // lies in 0 until 4. A missing Latte gives -1 and a missing Total gives an empty range,
        // and both fail.
        assertTrue(screen.show(), screen.lines().indexOf("text \"Latte  3.50\"") in 0 until screen.lines().indexOf("text \"Total  3.50\""))
        screen.longPress("Latte  3.50")
        assertTrue(screen.show(), screen.lines().contains("text \"Example Customer Display\""))
        // The token is read before signing out, because the revocation check below needs the token
        // that sign-out clears.
        val refreshToken = runBlocking { AuthRepository(app).sessionStore.load()!!.refreshToken!! }
        screen.tap("Sign out")
        // Either start screen counts, since the sign-in may show the manual-code button or first
        // ask for camera access.
        assertTrue(screen.show(), screen.lines().contains("button \"Enter code manually\" [tag qr-enter-manually]") ||
            screen.lines().contains("button \"Grant camera access\""))
        // Every saved key is gone, the location and the bridge with it.
        assertTrue(runBlocking { CustomerDisplayStore.getDataStore(app).data.first().asMap().isEmpty() })
        // The refresh token was revoked: the token service refuses it.
        assertTrue(runBlocking { runCatching { CognitoClient().fetchToken(Backend.CLIENT_ID, refreshToken) } }.exceptionOrNull() is CognitoServiceException)
        // Opened again, the app stays signed out.
        val again = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        again.idle()
        assertTrue(again.show(), again.lines().contains("text \"Sign in\""))
    }
}
