// Stand-in for Compose animation-core's FloatAnimationSpec (androidx.compose.animation.core.FloatAnimationSpec): d duration, b value, c velocity, e end velocity; compile-only.
package androidx.compose.animation.core;

public interface FloatAnimationSpec {
    long d(float initialValue, float targetValue, float initialVelocity);

    float b(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float c(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float e(float initialValue, float targetValue, float initialVelocity);
}
