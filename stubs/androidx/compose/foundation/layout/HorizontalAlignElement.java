// Stand-in for Compose foundation's HorizontalAlignElement (ColumnScope.align modifier).
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class HorizontalAlignElement implements Modifier {
    public HorizontalAlignElement(Alignment.Horizontal alignment) {
    }
}
