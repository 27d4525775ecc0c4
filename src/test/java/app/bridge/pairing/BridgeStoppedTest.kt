package app.bridge.pairing

import android.app.Application
import android.widget.TextView
import app.FreshInstall
import app.ScreenDriver
import app.auth.StandInBackendRunner
import backend.Backend
import com.lanmevia.customerdisplay.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bridge's lines show with the local (green) dot; with the bridge stopped the cloud's lines show with the cloud (blue) dot. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class BridgeStoppedTest {
    private val local = 0xFF34C759.toInt()
    private val cloud = 0xFF5B8CFF.toInt()

    private fun ScreenDriver.dotColor() = (find("●") as TextView?)?.currentTextColor

    @Test
    fun withTheBridgeStoppedTheCloudLinesShow() {
        FreshInstall.reset(RuntimeEnvironment.getApplication())
        val backend = Backend.start()
        val user = backend.addDeviceCode("BS-1", null, "bs1@branda.example")
        backend.storeObject("users/${user.sub}/userprofile.json", """{"locations":{"L1":{"name":"Main hall"}}}""".toByteArray())
        backend.setBridgePin("1357")
        // The cloud holds the order from the start; the bridge takes over once paired.
        backend.pushCloudLines(listOf("Tea  2.00"))
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.idle()
        screen.tap("qr-enter-manually")
        screen.type("Code bs-1")
        screen.tap("login-code-submit")
        screen.type("Bridge address (e.g. 192.168.1.50) 127.0.0.1")
        screen.type("Port ${backend.bridgePort()}")
        screen.type("PIN 1357")
        screen.tap("cd-bridge-pair")
        screen.tap("cd-bridge-fp-match")
        backend.pushBridgeLines(listOf("Latte  3.50"))
        screen.idle()
        assertTrue(screen.show(), screen.lines().contains("text \"Latte  3.50\""))
        assertEquals(local, screen.dotColor())

        backend.stopBridge()
        // The dot is no line of the screen: idle until the cloud has taken over.
        for (i in 0 until 20) {
            if (screen.dotColor() == cloud) break
            screen.idle()
        }
        // The cloud sends its lines again (the same ones): they replace the bridge's.
        backend.pushCloudLines(listOf("Tea  2.00"))
        screen.idle()
        assertTrue(screen.show(), screen.lines().contains("text \"Tea  2.00\"") && !screen.lines().contains("text \"Latte  3.50\""))
        assertEquals(cloud, screen.dotColor())
    }
}
