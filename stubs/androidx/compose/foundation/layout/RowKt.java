// Stand-in for Compose foundation's rowMeasurePolicy.
package androidx.compose.foundation.layout;

public final class RowKt {
    private RowKt() {
    }

    public static N0.H_2 rowMeasurePolicy(Object arrangement, v0.c_2 alignment, androidx.compose.runtime.ComposerImpl composer) {
        return new N0.H_2(N0.H_2.ROW);
    }
}
