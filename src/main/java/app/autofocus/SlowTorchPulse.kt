package app.autofocus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Snaps the animation to 1, then fades it back to 0 over 600 ms.
 */
class SlowTorchPulse(
    private val flash: Animatable<Float, AnimationVector1D>,
    private val enabled: MutableState<Int>
) {
    suspend fun run() {
        // Only 0 disables; any other value runs this 600 ms variant.
        if (enabled.value == 0) return
        flash.snapTo(1.0f)
        // 100 ms longer than TorchPulse.
        val fade = tween<Float>(600)
        flash.animateTo(0f, fade)
    }
}
