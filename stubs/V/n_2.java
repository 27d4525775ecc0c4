// Stand-in for Compose foundation's rememberBoxMeasurePolicy (V.n_2.c).
package V;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class n_2 {
    private n_2() {
    }

    public static MeasurePolicy c(Alignment alignment, boolean propagateMinConstraints, androidx.compose.runtime.ComposerImpl composer) {
        return new MeasurePolicy(MeasurePolicy.BOX);
    }
}
