// Stand-in for Compose foundation's decay animation spec (androidx.compose.animation.SplineBasedFloatDecayAnimationSpec): P_3 the fling calculator; compile-only.
package androidx.compose.animation;

public class SplineBasedFloatDecayAnimationSpec {
    public Object P_3;
}
