// Stand-in for Compose animation-core's AnimationVector: get, getSize, newVector, set; compile-only.
package androidx.compose.animation.core;

public abstract class AnimationVector {
    public abstract float get(int index);

    public abstract int getSize();

    public abstract AnimationVector newVector();

    public abstract void set(int index, float value);
}
