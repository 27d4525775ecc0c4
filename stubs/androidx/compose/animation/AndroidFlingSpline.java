// Stand-in for Compose foundation's AndroidFlingSpline (androidx.compose.animation.AndroidFlingSpline): a the fling result at a time fraction; compile-only.
package androidx.compose.animation;

public final class AndroidFlingSpline {
    private AndroidFlingSpline() {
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
