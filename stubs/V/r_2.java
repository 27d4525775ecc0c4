// Stand-in for Compose foundation's columnMeasurePolicy (V.r_2.a).
package V;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class r_2 {
    private r_2() {
    }

    public static MeasurePolicy a(Object arrangement, Alignment.Horizontal alignment, androidx.compose.runtime.ComposerImpl composer) {
        return new MeasurePolicy(MeasurePolicy.COLUMN);
    }
}
