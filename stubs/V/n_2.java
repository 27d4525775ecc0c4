// Stand-in for Compose foundation's rememberBoxMeasurePolicy (V.n_2.c).
package V;

public final class n_2 {
    private n_2() {
    }

    public static N0.H_2 c(v0.d_2 alignment, boolean propagateMinConstraints, androidx.compose.runtime.ComposerImpl composer) {
        return new N0.H_2(N0.H_2.BOX);
    }
}
