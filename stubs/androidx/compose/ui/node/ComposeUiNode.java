// Stand-in for Compose UI's ComposeUiNode: Companion holds the node constructor and the setters the layout
// code hands to Updater.set (their values are not read here).
package androidx.compose.ui.node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeUiNode {
    public static final Companion Companion = new Companion();

    /** ComposeUiNode.Companion */
    public static final class Companion {
        public static final Function0 Constructor = () -> null;
        public static final Function2 SetResolvedCompositionLocals = (node, value) -> null;
        public static final Function2 SetMeasurePolicy = (node, value) -> null;
        public static final Function2 SetCompositeKeyHash = (node, value) -> null;

        private Companion() {
        }
    }
}
