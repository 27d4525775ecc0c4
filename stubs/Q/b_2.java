// Stand-in for Compose foundation's AndroidFlingSpline (Q.b_2): a the fling result at a time fraction; compile-only.
package Q;

public final class b_2 {
    private b_2() {
    }

    public static FlingResult a(float time) {
        return null;
    }

    /** a distance coefficient, b velocity coefficient. */
    public static class FlingResult {
        public float a;
        public float b;
    }
}
