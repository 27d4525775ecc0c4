// Stand-in for Compose animation's Animatable, AnimationVector1D and tween: no timing, animateTo goes straight
// to the target value.
package androidx.compose.animation.core

class AnimationVector1D

class TweenSpec<T>(val durationMillis: Int)

fun <T> tween(durationMillis: Int): TweenSpec<T> = TweenSpec(durationMillis)

class Animatable<T, V>(initialValue: T) {
    var value: T = initialValue
        private set

    suspend fun snapTo(targetValue: T) {
        value = targetValue
    }

    suspend fun animateTo(targetValue: T, animationSpec: TweenSpec<T>) {
        value = targetValue
    }
}
