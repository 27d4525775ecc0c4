// Stand-in for Compose foundation's rememberBoxMeasurePolicy.
package androidx.compose.foundation.layout;

public final class BoxKt {
    private BoxKt() {
    }

    public static N0.H_2 rememberBoxMeasurePolicy(v0.d_2 alignment, boolean propagateMinConstraints, androidx.compose.runtime.ComposerImpl composer) {
        return new N0.H_2(N0.H_2.BOX);
    }
}
