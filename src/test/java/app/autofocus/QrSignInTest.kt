/*
 * Drives the whole app: MainActivity on a fresh install with camera permission, the screen read
 * through ScreenDriver, and camera frames pushed through
 * ProcessCameraProvider.sAppInstance.deliver. The first test registers a code whose profile has
 * two locations. It checks that a blank frame leaves the screen as it was, then expects both
 * locations listed once the code is scanned. The second test scans an unknown code and follows the
 * alpha of the layer just above the preview, which reaches 1 on a scan and returns to 0 within
 * half a second.
 */
package app.autofocus

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.camera.core.PictureImage
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import app.FreshInstall
import app.ScreenDriver
import app.auth.StandInBackendRunner
import backend.Backend
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.lanmevia.customerdisplay.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A QR code that the camera sees signs in as typing it would; a picture without one changes nothing. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class QrSignInTest {
    /**
     * Makes a white 320 by 240 frame and, for non-null text, draws a 200-pixel QR code into it at
     * x 60, y 20; null gives a frame with no code.
     */
    private fun picture(text: String?): PictureImage {
        val width = 320
        val height = 240
        val luminance = ByteArray(width * height) { 255.toByte() }
        if (text != null) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
            for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
                if (matrix.get(x, y)) luminance[(y + 20) * width + x + 60] = 0
            }
        }
        return PictureImage(luminance, width, height)
    }

    @Test
    fun scannedCodeSignsInAndBlankPictureDoesNothing() {
        val app = RuntimeEnvironment.getApplication()
        // Clears stored state so that the app starts at sign-in rather than from a session an
        // earlier test left.
        FreshInstall.reset(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val backend = Backend.start()
        val user = backend.addDeviceCode("QRSCAN-7777", null, "qr7@branda.example")
        backend.storeObject("users/${user.sub}/userprofile.json", """{"locations":{"L1":{"name":"Main hall"},"L2":{"name":"Bar"}}}""".toByteArray())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onWindowFocusChanged(true)
        val screen = ScreenDriver(activity)
        screen.idle()
        // The screen text before any scan, kept to compare with the screen after the blank frame.
        val signIn = screen.show()
        ProcessCameraProvider.sAppInstance.deliver(picture(null), 0)
        screen.idle()
        assertEquals(signIn, screen.show())
        // The camera streams frames: the code is seen once the preview is bound.
        val locations = listOf("button \"Main hall\"", "button \"Bar\"")
        // Frames keep coming, as from a live camera, until both location buttons show or ten
        // frames have passed; the assertion then prints the screen if they never showed.
        for (frame in 0 until 10) {
            ProcessCameraProvider.sAppInstance.deliver(picture("QRSCAN-7777"), 0)
            screen.idle()
            if (screen.lines().containsAll(locations)) break
        }
        assertTrue(screen.show(), screen.lines().containsAll(locations))
    }

    @Test
    fun scannedCodeFlashesThePreviewAndTheFlashFades() {
        val app = RuntimeEnvironment.getApplication()
        FreshInstall.reset(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Backend.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onWindowFocusChanged(true)
        val screen = ScreenDriver(activity)
        screen.idle()
        // The layer drawn over the camera preview.
        fun preview(view: android.view.View): PreviewView? = view as? PreviewView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { preview(group.getChildAt(it)) } }
        // Finds the PreviewView by a depth-first search of the view tree; the flash layer is the
        // child right after it in the same parent.
        fun flash(): Float {
            val preview = preview(activity.window.decorView)!!
            val box = preview.parent as ViewGroup
            return box.getChildAt(box.indexOfChild(preview) + 1).alpha
        }
        assertEquals(0f, flash(), 0f)
        // A code the backend doesn't know: the sign-in screen (and its scanner) stays.
        for (frame in 0 until 10) {
            ProcessCameraProvider.sAppInstance.deliver(picture("NOSUCH-0000"), 0)
            screen.idle()
            // Stops at the first frame after which the flash is fully raised.
            if (flash() == 1f) break
        }
        assertEquals(screen.show(), 1f, flash(), 0f)
        // Advancing the main looper's clock by 500 ms runs the fade to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0f, flash(), 0f)
    }
}
