// Stand-in for Compose animation's SplineBasedFloatDecayAnimationSpec: its fling calculator; compile-only.
package androidx.compose.animation;

public class SplineBasedFloatDecayAnimationSpec {
    public Object flingCalculator;
}
