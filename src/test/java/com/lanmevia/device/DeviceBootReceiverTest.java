/*
 * Checks that a boot-completed broadcast makes DeviceBootReceiver start KeepAliveService only when
 * the autostart_enabled flag in lanmevia_device_prefs is true. It then creates that service from
 * the recorded intent to confirm that it posts a foreground notification.
 */
package com.lanmevia.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.device.KeepAliveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceBootReceiverTest {
    @Test public void bootStartsTheKeepAliveServiceOnlyWhenAutostartIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the receiver below already reads false, and Robolectric
        // records no service start, hence the null.
        app.getSharedPreferences("lanmevia_device_prefs", Context.MODE_PRIVATE).edit().putBoolean("autostart_enabled", false).commit();
        new DeviceBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(Shadows.shadowOf(app).getNextStartedService());

        app.getSharedPreferences("lanmevia_device_prefs", Context.MODE_PRIVATE).edit().putBoolean("autostart_enabled", true).commit();
        new DeviceBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Only the second broadcast recorded a start, so this is the intent that it sent.
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());
        // The service that boot starts runs in the foreground.
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, started).create().get();
        // create() runs onCreate, and Robolectric keeps a notification here only if that call
        // reached startForeground.
        assertNotNull(Shadows.shadowOf(service).getLastForegroundNotification());
    }
}
