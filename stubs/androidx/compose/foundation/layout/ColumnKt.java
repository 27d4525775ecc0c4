// Stand-in for Compose foundation's columnMeasurePolicy.
package androidx.compose.foundation.layout;

public final class ColumnKt {
    private ColumnKt() {
    }

    public static N0.H_2 columnMeasurePolicy(Object arrangement, v0.b_2 alignment, androidx.compose.runtime.ComposerImpl composer) {
        return new N0.H_2(N0.H_2.COLUMN);
    }
}
