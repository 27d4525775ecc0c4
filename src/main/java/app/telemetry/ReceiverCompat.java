package app.telemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers a runtime receiver on API 33 and later, where the export flag is required. The debug
 * command comes from another uid (adb), so the receiver is exported; permission guards it.
 */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission) {
        return context.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_EXPORTED);
    }
}
