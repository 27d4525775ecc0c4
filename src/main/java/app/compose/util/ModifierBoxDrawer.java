/*
 * Composable function that draws onDraw behind a Spacer carrying the given modifier. It uses the
 * restart group and change-tracking bits that Compose needs to skip the call or rerun it.
 */
package app.compose.util;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.ComposableRestart;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** Composable that draws {@code onDraw} through a draw modifier added to {@code modifier}. */
public abstract class ModifierBoxDrawer {

    public static final void drawBox(Modifier modifier, Function1 onDraw,
                                     ComposerImpl composer, int changedFlags) {
        composer.startRestartGroup(-932836462);
        // Bits 1–3 of changedFlags describe modifier; when the caller left them at 0, the composer
        // is asked and sets 4 for changed or 2 for same.
        int dirty = (changedFlags & 14) == 0
                ? changedFlags | (composer.changed(modifier) ? 4 : 2)
                : changedFlags;
        // Bits 4–6 do the same for onDraw, giving 32 for changed or 16 for same.
        int dirty2 = (changedFlags & 112) == 0
                ? dirty | (composer.changedInstance(onDraw) ? 32 : 16)
                : dirty;
        // Skipping needs both parameters reported same (2 and 16), the other masked bits clear,
        // and the composer in skipping mode; otherwise the Spacer is emitted again.
        if ((dirty2 & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier drawModifier = androidx.compose.ui.draw.DrawModifierKt.drawBehind(modifier, onDraw);
            SpacerKt.Spacer(composer, drawModifier);
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block is built from the original changedFlags and both arguments, so
            // recomposition can call drawBox again on its own.
            scope.block = new ComposableRestart(changedFlags, 1, modifier, onDraw);
        }
    }
}
