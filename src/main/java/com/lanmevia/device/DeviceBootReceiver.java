package com.lanmevia.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.device.DeviceServiceStarter;

/**
 * Starts the keep-alive service after boot or a package update when autostart
 * is enabled. On Android 15+ (API 35) with targetSdk 35+, a dataSync foreground
 * service is not started from BOOT_COMPLETED; the start waits for the app to be
 * opened.
 */
public class DeviceBootReceiver extends BroadcastReceiver {

    private static final String TAG = "DeviceBootReceiver";

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();
        // A broadcast with no action is ignored.
        if (action == null) return;
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
            case "android.intent.action.QUICKBOOT_POWERON":
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                break;
            default:
                return;
        }
        // Autostart switched off: no action revives the service, package update included.
        boolean autostart = ctx.getApplicationContext()
                .getSharedPreferences("lanmevia_device_prefs", Context.MODE_PRIVATE)
                .getBoolean("autostart_enabled", true);
        // A preference that was never written counts as enabled.
        if (!autostart) return;

        // A package update is exempt, so on API 35+ only ACTION_MY_PACKAGE_REPLACED still starts
        // the service here.
        boolean notDataSyncBoot = Build.VERSION.SDK_INT >= 35
                && ctx.getApplicationInfo().targetSdkVersion >= 35
                && !Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction());
        if (notDataSyncBoot) {
            Log.i(TAG, "boot: dataSync FGS from BOOT_COMPLETED is not allowed on Android 15+ — waiting for the app to open");
        } else {
            DeviceServiceStarter.ensureAlive(ctx);
        }
    }
}
