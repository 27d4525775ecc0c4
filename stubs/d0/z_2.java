// Stand-in for Compose foundation's SelectionHandleInfoKey (d0.z_2.c).
package d0;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class z_2 {
    public static final SemanticsPropertyKey c = new SemanticsPropertyKey();
}
