// Stand-in for Compose foundation's BoxScopeInstance; align(alignment) is Modifier.align.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class BoxScopeInstance {
    public static final BoxScopeInstance INSTANCE = new BoxScopeInstance();

    public Modifier align(Alignment alignment) {
        return Modifier.Companion;
    }
}
