/*
 * Draws the cloud-only button's text as a composable lambda. It runs in the row scope that
 * Material's TextButton supplies, and one shared instance is used through ComposableSingletons.
 */
package app.bridge.pairing;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.material3.TextKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerImpl;

public final class NoBridgeButton extends Lambda implements Function3 {

    public static final NoBridgeButton INSTANCE = new NoBridgeButton(3);

    public NoBridgeButton(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScopeInstance scope = (RowScopeInstance) scopeArg;
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Throws if the row scope is null, before anything is drawn.
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Drawing is skipped when the flags masked with 81 equal 16 and the composer can skip. A
        // masked value of 16 means nothing was reported changed.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextKt.Text("No bridge here — use cloud only", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
