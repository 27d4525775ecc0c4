// Stand-in for the six-state block that app.autofocus.SettingsSync (no caller) hands to Sync.run; the code has no body of it; compile-only.
package app.autofocus;

import androidx.compose.runtime.MutableState;

public final class SettingsBlock {
    public SettingsBlock(MutableState<Boolean> enabled, MutableState<Float> zoomLevel, MutableState<Float> torchLevel,
            MutableState<Float> focusMode, MutableState<Float> exposureMode, MutableState<Float> whiteBalanceMode) {
    }
}
