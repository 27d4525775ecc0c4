// Stand-in for Compose animation's Animatable, AnimationVector1D and tween: no frames; the value is a
// snapshot state (a composition that reads it runs again when it changes), animateTo waits the spec's
// duration and then takes the target value.
package androidx.compose.animation.core

import kotlinx.coroutines.delay

class AnimationVector1D

class TweenSpec<T>(val durationMillis: Int)

fun <T> tween(durationMillis: Int): TweenSpec<T> = TweenSpec(durationMillis)

class Animatable<T, V>(initialValue: T) {
    private val state = androidx.compose.runtime.SnapshotMutableStateImpl(initialValue)

    @Suppress("UNCHECKED_CAST")
    val value: T
        get() = state.value as T

    suspend fun snapTo(targetValue: T) {
        state.value = targetValue
    }

    suspend fun animateTo(targetValue: T, animationSpec: TweenSpec<T>) {
        delay(animationSpec.durationMillis.toLong())
        state.value = targetValue
    }
}
