package screens;

import app.bridge.pairing.SetupContent;
import app.staff.LocationState;
import app.update.ActionHandler;

import androidx.compose.runtime.ComposerImpl;

import java.util.List;

import reference.NoArgMethodReference;

/** "Which till is this?": the location picker of the setup. */
public final class LocationScreens {
    private LocationScreens() {
    }

    /** A spinner while loading; else the list of locations (a tap picks one), or the notice and Retry for an empty list. */
    public static void LocationPickerScreen(boolean loading, List locations, ActionHandler onSelect, LocationState notice,
            NoArgMethodReference onRetry, ComposerImpl composer, int changed) {
        new SetupContent(loading, locations, notice, onRetry, onSelect).invoke(composer, Integer.valueOf(0));
    }
}
