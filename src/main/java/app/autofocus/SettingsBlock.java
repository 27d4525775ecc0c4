// The six-state settings block that SettingsSync hands to Sync.run: a partner of SettingsSync (no caller) that
// has no body in the first commit; a type only, so that SettingsSync builds.
package app.autofocus;

import androidx.compose.runtime.MutableState;

public final class SettingsBlock {
    public SettingsBlock(MutableState<Boolean> enabled, MutableState<Float> zoomLevel, MutableState<Float> torchLevel,
            MutableState<Float> focusMode, MutableState<Float> exposureMode, MutableState<Float> whiteBalanceMode) {
    }
}
