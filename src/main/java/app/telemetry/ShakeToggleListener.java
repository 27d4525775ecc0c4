/*
 * Persists the shake toggle under the key "shake" in the reporter's shared preferences and then
 * posts TelemetryTask(0) to the main handler; apply() writes the preference asynchronously.
 */
package app.telemetry;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the shake preference only while BugReporter.active. Otherwise the toggle changes
 * nothing persistent.
 */
public final class ShakeToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While active, prefs must already be set; otherwise the toggle throws an
        // uninitialised-property exception.
        int modeCode = BugReporter.active ? 1 : 0;
        if (modeCode == 1) {
            SharedPreferences prefs = BugReporter.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            prefs.edit().putBoolean("shake", isChecked).apply();
            BugReporter.mainHandler.post(new TelemetryTask(0));
        }
    }
}
