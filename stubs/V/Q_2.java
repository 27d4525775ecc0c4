// Stand-in for Compose foundation's rowMeasurePolicy (V.Q_2.a).
package V;

public final class Q_2 {
    private Q_2() {
    }

    public static N0.H_2 a(Object arrangement, v0.c_2 alignment, androidx.compose.runtime.ComposerImpl composer) {
        return new N0.H_2(N0.H_2.ROW);
    }
}
