/*
 * A composable lambda that draws the dialog text from the setup state. On each run that is not
 * skipped, it reads the current SetupUiState and shows the chosen location's name in a single
 * Text.
 */
package dialogs;

import app.bridge.pairing.SetupUiState;
import app.monitor.LocationChoice;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** The dialog's text: the name of the location this display is set up for (blank before one is chosen). */
public final class StateTextContent extends Lambda implements Function2 {
    public final MutableState setupState;
    public final int variant;

    public StateTextContent(MutableState setupState, int variant) {
        super(2);
        this.setupState = setupState;
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        // When the change flags masked with 11 equal 2 and the composer can skip, the group is
        // skipped and Text is not emitted again.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Reads the state inside composition, so choosing a location recomposes this text.
            LocationChoice location = ((SetupUiState) this.setupState.getValue()).location;
            // A null location shows "".
            TextKt.Text(location != null ? location.name : "", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
