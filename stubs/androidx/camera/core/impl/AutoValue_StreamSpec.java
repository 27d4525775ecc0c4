// Stand-in for CameraX's AutoValue StreamSpec; compile-only.
package androidx.camera.core.impl;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.Config;

public class AutoValue_StreamSpec {
    /**
     * Stores none of its arguments, unlike AutoValue.
     */
    public AutoValue_StreamSpec(android.util.Size resolution, DynamicRange dynamicRange, android.util.Range<Integer> expectedFrameRateRange, Config implementationOptions) {
    }
}
