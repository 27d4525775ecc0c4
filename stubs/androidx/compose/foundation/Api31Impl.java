// Stand-in for Compose foundation's EdgeEffectCompat API 31 helper (Api31Impl).
package androidx.compose.foundation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class Api31Impl {
    public static final Api31Impl INSTANCE = new Api31Impl();

    public EdgeEffect create(Context context, AttributeSet attrs) {
        return new EdgeEffect(context, attrs);
    }

    public float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        return effect.onPullDistance(deltaDistance, displacement);
    }

    public float getDistance(EdgeEffect effect) {
        return effect.getDistance();
    }
}
