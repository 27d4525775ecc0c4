// Stand-in for Compose foundation's BoxScopeInstance under its shrunk name (a_2.a); a(alignment) is Modifier.align.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class a_2 {
    public static final a_2 a = new a_2();

    public Modifier a(Alignment alignment) {
        return Modifier.Companion;
    }
}
