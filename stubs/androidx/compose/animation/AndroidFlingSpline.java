// Stand-in for Compose animation's AndroidFlingSpline: flingPosition gives the fling's distance and velocity
// coefficients at a time fraction; compile-only.
package androidx.compose.animation;

public final class AndroidFlingSpline {
    private AndroidFlingSpline() {
    }

    public static FlingResult flingPosition(float time) {
        return null;
    }

    public static class FlingResult {
        public float distanceCoefficient;
        public float velocityCoefficient;
    }
}
