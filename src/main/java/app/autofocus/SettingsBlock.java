// The six-state settings block that SettingsSync hands to Sync.run (SettingsSync has no caller); it keeps none
// of the states it is given.
package app.autofocus;

import androidx.compose.runtime.MutableState;

public final class SettingsBlock {
    public SettingsBlock(MutableState<Boolean> enabled, MutableState<Float> zoomLevel, MutableState<Float> torchLevel,
            MutableState<Float> focusMode, MutableState<Float> exposureMode, MutableState<Float> whiteBalanceMode) {
    }
}
