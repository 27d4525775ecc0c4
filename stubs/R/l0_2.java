// Stand-in for Compose animation-core's VectorizedAnimationSpec (R.l0_2): d duration, g value, s velocity, x end velocity; compile-only.
package R;

public interface l0_2 {
    long d(q_2 initialValue, q_2 targetValue, q_2 initialVelocity);

    q_2 g(long playTimeNanos, q_2 initialValue, q_2 targetValue, q_2 initialVelocity);

    q_2 s(long playTimeNanos, q_2 initialValue, q_2 targetValue, q_2 initialVelocity);

    q_2 x(q_2 initialValue, q_2 targetValue, q_2 initialVelocity);
}
