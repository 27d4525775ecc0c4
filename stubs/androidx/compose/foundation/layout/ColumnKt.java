// Stand-in for Compose foundation's columnMeasurePolicy.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ColumnKt {
    private ColumnKt() {
    }

    /**
     * Ignores arrangement and alignment, unlike Compose.
     */
    public static MeasurePolicy columnMeasurePolicy(Object arrangement, Alignment.Horizontal alignment, androidx.compose.runtime.ComposerImpl composer) {
        return new MeasurePolicy(MeasurePolicy.COLUMN);
    }
}
