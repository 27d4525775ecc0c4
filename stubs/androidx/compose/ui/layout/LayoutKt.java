// Stand-in for Compose UI's LayoutKt.modifierMaterializerOf: the lambda hands the modifier to the node being
// built.
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class LayoutKt {
    private LayoutKt() {
    }

    public static androidx.compose.runtime.internal.ComposableLambdaImpl modifierMaterializerOf(Modifier modifier) {
        Function3 apply = (updater, composer, changed) -> {
            ((androidx.compose.runtime.ComposerImpl) composer).setOnNode(modifier);
            return Unit.INSTANCE;
        };
        return new androidx.compose.runtime.internal.ComposableLambdaImpl(0, apply, false);
    }
}
