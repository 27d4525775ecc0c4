// Stand-in for Compose UI's Modifier.semantics (SemanticsModifierKt): semantics are not kept, the modifier is
// passed on.
package androidx.compose.ui.semantics;

import androidx.compose.ui.Modifier;

public final class SemanticsModifierKt {
    private SemanticsModifierKt() {
    }

    public static Modifier semantics(Modifier modifier, boolean mergeDescendants, Object properties) {
        return modifier;
    }
}
