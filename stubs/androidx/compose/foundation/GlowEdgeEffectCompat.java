// Stand-in for Compose foundation's pre-API-31 edge effect (GlowEdgeEffectCompat).
package androidx.compose.foundation;

public class GlowEdgeEffectCompat extends android.widget.EdgeEffect {
    public GlowEdgeEffectCompat(android.content.Context context) {
        super(context);
    }
}
