/*
 * Runs as a foreground service so the app and its Wi-Fi stay usable with the screen off. In
 * onCreate it registers a low-importance notification channel, builds an ongoing notification from
 * the texts of the default locale, promotes itself to the foreground and then takes a
 * high-performance Wi-Fi lock. onDestroy releases that lock. onStartCommand asks the system to
 * recreate the service after it is killed, and binding is refused.
 */
package app.device;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;

import java.util.Locale;

import app.background.BridgeFeature;
import app.background.BridgeStrings;

/**
 * Foreground "dataSync" service that keeps the app and its Wi-Fi connection alive with the screen
 * off, under the notification texts of the device's language.
 */
public final class KeepAliveService extends Service {

    static final String CHANNEL_ID = "keep_alive";
    static final int NOTIFICATION_ID = 1;

    private WifiManager.WifiLock wifiLock;

    @Override
    public void onCreate() {
        super.onCreate();
        BridgeFeature texts = BridgeStrings.forLanguageTag(Locale.getDefault().toLanguageTag());
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, texts.channelName, NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(texts.channelDescription);
        // Registering a channel id that already exists is allowed each time the service is
        // created; the platform keeps the user's settings for it.
        manager.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(texts.runningStatus)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setOngoing(true)
                .build();
        // The overload that takes a foreground service type exists from API 29, so older devices
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            wifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "lanmevia:keep-alive");
            // Without reference counting, the single release in onDestroy frees the lock however
            // many times it was acquired.
            wifiLock.setReferenceCounted(false);
            wifiLock.acquire();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the process is killed, the system recreates the service and may call this with a
        // null intent, which this method ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // wifiLock stays null when no WifiManager is returned, so the check keeps release from
        // running on a lock that was never created.
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
