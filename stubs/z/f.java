// Stand-in for CameraX's AutoValue StreamSpec (z.f); compile-only.
package z;

import androidx.camera.core.impl.Config;

public class f {
    public f(android.util.Size resolution, x.q_2 dynamicRange, android.util.Range<Integer> expectedFrameRateRange, Config implementationOptions) {
    }
}
