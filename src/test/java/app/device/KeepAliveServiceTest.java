package app.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "en")
public class KeepAliveServiceTest {
    @Test public void runsInTheForegroundWithTheBackgroundNotice() {
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class).create().get();
        Notification notice = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals("Running in background", notice.extras.getString(Notification.EXTRA_TITLE));
    }
}
