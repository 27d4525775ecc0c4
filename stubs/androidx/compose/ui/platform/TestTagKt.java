// Stand-in for Compose UI's Modifier.testTag (TestTagKt): the tag goes with the modifier chain.
package androidx.compose.ui.platform;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;

public final class TestTagKt {
    private TestTagKt() {
    }

    public static Modifier testTag(Modifier modifier, String tag) {
        return modifier.then(new CombinedModifier(tag, null, null));
    }
}
