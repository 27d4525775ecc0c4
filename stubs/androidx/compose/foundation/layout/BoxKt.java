// Stand-in for Compose foundation's rememberBoxMeasurePolicy.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class BoxKt {
    private BoxKt() {
    }

    /**
     * Ignores alignment and remembers nothing, unlike Compose.
     */
    public static MeasurePolicy rememberBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints, androidx.compose.runtime.ComposerImpl composer) {
        return new MeasurePolicy(MeasurePolicy.BOX);
    }
}
