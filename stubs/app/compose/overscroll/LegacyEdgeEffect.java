// Stand-in for Compose foundation's pre-API-31 edge effect (app.compose.overscroll.LegacyEdgeEffect).
package app.compose.overscroll;

public class LegacyEdgeEffect extends android.widget.EdgeEffect {
    public LegacyEdgeEffect(android.content.Context context) {
        super(context);
    }
}
