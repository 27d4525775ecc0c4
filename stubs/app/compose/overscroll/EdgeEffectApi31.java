// Stand-in for Compose foundation's EdgeEffectCompat API 31 helper (app.compose.overscroll.EdgeEffectApi31).
package app.compose.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectApi31 {
    public static final EdgeEffectApi31 INSTANCE = new EdgeEffectApi31();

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
