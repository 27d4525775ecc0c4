// Stand-in for Compose animation-core's AnimationVector (androidx.compose.animation.core.AnimationVector): a get, b size, c new vector, e set; compile-only.
package androidx.compose.animation.core;

public abstract class AnimationVector {
    public abstract float a(int index);

    public abstract int b();

    public abstract AnimationVector c();

    public abstract void e(int index, float value);
}
