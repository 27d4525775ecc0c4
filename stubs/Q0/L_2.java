// Stand-in for Compose UI's Modifier.testTag (Q0.L_2.v).
package Q0;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;

public final class L_2 {
    private L_2() {
    }

    public static Modifier v(Modifier modifier, String tag) {
        return modifier.then(new CombinedModifier(tag, null, null));
    }
}
