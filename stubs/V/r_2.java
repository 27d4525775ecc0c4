// Stand-in for Compose foundation's columnMeasurePolicy (V.r_2.a).
package V;

public final class r_2 {
    private r_2() {
    }

    public static N0.H_2 a(Object arrangement, v0.b_2 alignment, androidx.compose.runtime.ComposerImpl composer) {
        return new N0.H_2(N0.H_2.COLUMN);
    }
}
