// Stand-in for Compose foundation's FlingCalculator (androidx.compose.animation.FlingCalculator): a the fling info of a velocity; compile-only.
package androidx.compose.animation;

public class FlingCalculator {
    public FlingInfo a(float velocity) {
        return null;
    }

    /** a initial velocity, b distance, c duration in ms. */
    public static class FlingInfo {
        public float a;
        public float b;
        public long c;
    }
}
