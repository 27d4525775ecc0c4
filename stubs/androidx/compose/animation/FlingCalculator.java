// Stand-in for Compose animation's FlingCalculator: flingInfo gives the fling info of a velocity; compile-only.
package androidx.compose.animation;

public class FlingCalculator {
    public FlingInfo flingInfo(float velocity) {
        return null;
    }

    /** duration in ms. */
    public static class FlingInfo {
        public float initialVelocity;
        public float distance;
        public long duration;
    }
}
