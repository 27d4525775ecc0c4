package app.telemetry;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.lanmevia.telemetry.BugReportActivity;

import i4.Intrinsics;

/**
 * Stores the shake preference only while TelemetryCore.active. Otherwise the toggle changes
 * nothing persistent.
 */
public final class ShakeToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = BugReportActivity.defaultMode;
        int modeCode = TelemetryCore.active ? 1 : 0;
        if (modeCode == 1) {
            SharedPreferences open = TelemetryCore.prefs;
            if (open == null) {
                Intrinsics.i("prefs");
                throw null;
            }
            // apply writes asynchronously, and the task is posted after the edit is queued.
            open.edit().putBoolean("shake", isChecked).apply();
            TelemetryCore.mainHandler.post(new TelemetryTask(0));
        }
    }
}
