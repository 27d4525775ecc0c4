// Stand-in for Compose foundation's FlingCalculator (Q.e_2): a the fling info of a velocity; compile-only.
package Q;

public class e_2 {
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
