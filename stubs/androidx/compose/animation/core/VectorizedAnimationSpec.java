// Stand-in for Compose animation-core's VectorizedAnimationSpec (androidx.compose.animation.core.VectorizedAnimationSpec): d duration, g value, s velocity, x end velocity; compile-only.
package androidx.compose.animation.core;

import androidx.compose.animation.core.AnimationVector;

public interface VectorizedAnimationSpec {
    long d(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector g(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector s(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector x(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);
}
