// Stand-in for Compose animation-core's FloatAnimationSpec (R.B_2): d duration, b value, c velocity, e end velocity; compile-only.
package R;

public interface B_2 {
    long d(float initialValue, float targetValue, float initialVelocity);

    float b(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float c(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float e(float initialValue, float targetValue, float initialVelocity);
}
