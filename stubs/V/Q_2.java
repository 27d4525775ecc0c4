// Stand-in for Compose foundation's rowMeasurePolicy (V.Q_2.a).
package V;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class Q_2 {
    private Q_2() {
    }

    public static MeasurePolicy a(Object arrangement, Alignment.Vertical alignment, androidx.compose.runtime.ComposerImpl composer) {
        return new MeasurePolicy(MeasurePolicy.ROW);
    }
}
