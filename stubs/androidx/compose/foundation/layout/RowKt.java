// Stand-in for Compose foundation's rowMeasurePolicy.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class RowKt {
    private RowKt() {
    }

    /**
     * Ignores arrangement and alignment, unlike Compose.
     */
    public static MeasurePolicy rowMeasurePolicy(Object arrangement, Alignment.Vertical alignment, androidx.compose.runtime.ComposerImpl composer) {
        return new MeasurePolicy(MeasurePolicy.ROW);
    }
}
