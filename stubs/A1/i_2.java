// Stand-in for a merged shrunk class: ML Kit's event wrapper (variant 23, R the event details) and
// CameraX's capture facade (e(bundle, entry) issues a capture; compile-only), and Compose's font resolve
// tracker (i_2(result, previous), R the typeface; compile-only).
package A1;

public final class i_2 {
    public Object R;

    public i_2(int variant) {
    }

    public i_2(Object result, Object previous) {
    }

    public void e(H.p_2 bundle, java.util.Map.Entry entry) {
    }

    // A suspend call whose frame storage2.ContinuationWrapper re-enters; compile-only.
    public Object s(Object value, kotlin.coroutines.Continuation completion) {
        return null;
    }
}
