// Stand-in for Compose UI's LayoutKt.modifierMaterializerOf (N0.Z_2.i): the lambda hands the modifier
// to the node being built.
package N0;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class Z_2 {
    private Z_2() {
    }

    public static androidx.compose.runtime.internal.ComposableLambdaImpl i(v0.l_2 modifier) {
        Function3 apply = (updater, composer, changed) -> {
            ((androidx.compose.runtime.ComposerImpl) composer).setOnNode(modifier);
            return Unit.INSTANCE;
        };
        return new androidx.compose.runtime.internal.ComposableLambdaImpl(0, apply, false);
    }
}
