// Stand-in for CameraX's AutoValue StreamSpec (z.f); compile-only.
package z;

public class f {
    public f(android.util.Size resolution, x.q_2 dynamicRange, android.util.Range<Integer> expectedFrameRateRange, B_2 implementationOptions) {
    }
}
