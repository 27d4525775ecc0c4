/*
 * Runs a loop that wakes every 600 ms and, if autofocus is enabled and a camera and a laid-out
 * preview are present, asks the camera to focus and meter at the preview's center. A request goes
 * out only when the focus, exposure and white-balance intervals have all elapsed and the frame
 * counter has moved by at least 4 since the last request. The shared timestamps and frame count
 * are updated before the request, so the next tick measures from it. The loop returns once the
 * scope is no longer active.
 */
package app.autofocus

import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

/**
 * Periodic AF trigger loop maintaining a frame counter baseline.
 */
class AutoFocusLoop(
    private val enabled: MutableState<Boolean>,
    private val frameCounter: AtomicInteger,
    private val label: MutableState<*>,
    private val cameraHolder: MutableState<Camera?>,
    private val previewSurface: MutableState<PreviewView?>,
    private val lastFocusTime: MutableState<Long>,
    private val lastExposureTime: MutableState<Long>,
    private val lastWhiteBalanceTime: MutableState<Long>,
    private val lastFrameCount: MutableState<Int>,
) {
    suspend fun run(scope: CoroutineScope) {
        while (true) {
            if (!scope.isActive) return
            delay(600)

            val camera = cameraHolder.value
            val preview = previewSurface.value
            // A preview with zero width or height has not been laid out yet, so no center point
            // could be computed.
            if (!enabled.value || camera == null || preview == null || preview.width == 0 || preview.height == 0) {
                if (!scope.isActive) return
                continue
            }

            val now = System.currentTimeMillis()
            val focusDue = now - lastFocusTime.value > 2_000L
            val exposureDue = now - lastExposureTime.value > 3_000L
            val whiteBalanceDue = now - lastWhiteBalanceTime.value > 3_500L
            val frameCountNow = frameCounter.get()
            // Frozen is true when both counts are non-negative and differ by under 4. For example,
            // a stored count of 100 and a current count of 103 counts as frozen, while 104 does
            // not. A negative stored count turns the check off.
            val frozen = lastFrameCount.value >= 0 && frameCountNow >= 0 && abs(frameCountNow - lastFrameCount.value) < 4

            // When all three timestamps were last set together here, the 3,500 ms white-balance
            // gap is the one that decides when this passes.
            if (focusDue && exposureDue && whiteBalanceDue && !frozen) {
                lastExposureTime.value = now
                lastFrameCount.value = frameCountNow
                // The elapsed time is logged before lastFocusTime is overwritten just below.
                DebugLog.log(label.value, frameCountNow, now - lastFocusTime.value)
                lastFocusTime.value = now
                lastWhiteBalanceTime.value = now

                // Failures are swallowed; the next tick simply tries again.
                runCatching {
                    val factory = preview.meteringPointFactory
                    // The point is in view pixels, so a 1080x1920 preview gives (540, 960).
                    val point = factory.createPoint(preview.width / 2f, preview.height / 2f)
                    val control = camera.cameraControl
                    control.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
                }
            }

            if (!scope.isActive) return
        }
    }
}
