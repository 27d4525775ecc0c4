// Stand-in for Compose animation-core's Animations (androidx.compose.animation.core.Animations): the float spec of one dimension; compile-only.
package androidx.compose.animation.core;

import androidx.compose.animation.core.FloatAnimationSpec;

public interface Animations {
    FloatAnimationSpec get(int index);
}
