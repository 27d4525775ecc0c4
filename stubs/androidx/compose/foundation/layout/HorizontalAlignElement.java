// Stand-in for Compose foundation's HorizontalAlignElement (ColumnScope.align modifier).
package androidx.compose.foundation.layout;

public final class HorizontalAlignElement implements v0.l_2 {
    public HorizontalAlignElement(v0.b_2 alignment) {
    }
}
