package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts the keep-alive service: from the activity each time it starts, and from
 * DeviceBootReceiver after boot or a package update.
 */
public final class DeviceServiceStarter {

    private static final String TAG = "DeviceServiceStarter";

    private DeviceServiceStarter() {
    }

    public static void start(Activity activity) {
        ensureAlive(activity);
    }

    /** Starts KeepAliveService if it is not running; a running service only gets the start again. */
    public static void ensureAlive(Context context) {
        Context app = context.getApplicationContext();
        Intent intent = new Intent(app, KeepAliveService.class);
        try {
            app.startForegroundService(intent);
        } catch (RuntimeException e) {
            // The system may refuse a start from the background; the next activity start retries.
            Log.w(TAG, "keep-alive service not started: " + e);
        }
    }
}
