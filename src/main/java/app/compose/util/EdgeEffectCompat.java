package app.compose.util;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;
import androidx.compose.foundation.Api31Impl;
import androidx.compose.foundation.GlowEdgeEffectCompat;

/**
 * Edge effect helpers that use the API 31+ implementation where available, so callers need no
 * inline version checks. Below API 31 the pull distance reads as 0.
 */
public abstract class EdgeEffectCompat {

    /**
     * Below API 31 this returns the legacy subclass, so callers should use the helpers here rather
     * than API 31 methods.
     */
    public static EdgeEffect createEdgeEffect(Context context) {
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.INSTANCE.create(context, null);
        } else {
            return new GlowEdgeEffectCompat(context);
        }
    }

    /**
     * The fraction is passed as the pull delta on both paths, with the displacement fixed at 0f.
     */
    public static void pullEdge(EdgeEffect effect, float fraction) {
        if (Build.VERSION.SDK_INT >= 31) {
            Api31Impl.INSTANCE.onPullDistance(effect, fraction, 0f);
        } else {
            effect.onPull(fraction, 0f);
        }
    }

    public static float getEdgeDistance(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.INSTANCE.getDistance(effect);
        } else {
            // Older effects expose no pull distance, so logic keyed on a positive distance never
            // runs there.
            return 0f;
        }
    }
}
