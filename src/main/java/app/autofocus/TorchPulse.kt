package app.autofocus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Snaps the animation to 1, then fades it back to 0 over 500 ms.
 */
class TorchPulse(
    private val flash: Animatable<Float, AnimationVector1D>,
    private val enabled: MutableState<Int>
) {
    /**
     * A value of 0 skips the pulse entirely; any other value, negatives included, runs it.
     */
    suspend fun run() {
        if (enabled.value == 0) return
        // Snapping first restarts from full brightness even mid-fade.
        flash.snapTo(1.0f)
        val fade = tween<Float>(500)
        flash.animateTo(0f, fade)
    }
}
