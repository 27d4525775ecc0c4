// Stand-in for Compose UI's Modifier.semantics (V0.j_2.a): semantics are not kept, the modifier is passed on.
package V0;

import androidx.compose.ui.Modifier;

public final class j_2 {
    private j_2() {
    }

    public static Modifier a(Modifier modifier, boolean mergeDescendants, Object properties) {
        return modifier;
    }
}
