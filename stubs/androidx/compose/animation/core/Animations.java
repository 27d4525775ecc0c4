// Stand-in for Compose animation-core's Animations: the float spec of one dimension; compile-only.
package androidx.compose.animation.core;

public interface Animations {
    FloatAnimationSpec get(int index);
}
