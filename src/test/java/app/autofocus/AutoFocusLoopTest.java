/*
 * Runs AutoFocusLoop in a coroutine on the default dispatcher, with its state passed in as
 * snapshot state holders, and waits for it to write lastFrameCount. The loop starts with a counter
 * of 140 against a recorded count of 100, so the two differ from the start. After the write, the
 * test expects 140 to have been copied over and a positive exposure time to have been recorded.
 */
package app.autofocus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.camera.view.PreviewView;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoFocusLoopTest {
    @Test
    public void refocusesTheCentreWhenTheSceneHasChanged() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewView preview = new PreviewView(activity);
        // Laying the preview out at 640 by 480 gives it a size, so a point at its centre has real
        // coordinates.
        preview.layout(0, 0, 640, 480);
        CountDownLatch triggered = new CountDownLatch(1);
        // Overriding setValue tells the test about the loop's write without polling; the latch
        // opens on the first write.
        SnapshotMutableStateImpl lastFrameCount = new SnapshotMutableStateImpl(100) {
            @Override
            public void setValue(Object value) {
                super.setValue(value);
                triggered.countDown();
            }
        };
        SnapshotMutableStateImpl lastExposureTime = new SnapshotMutableStateImpl(0L);
        AutoFocusLoop loop = new AutoFocusLoop(new SnapshotMutableStateImpl(true), new AtomicInteger(140),
                new SnapshotMutableStateImpl("scan"), new SnapshotMutableStateImpl(new androidx.camera.core.Camera()),
                new SnapshotMutableStateImpl(preview), new SnapshotMutableStateImpl(0L), lastExposureTime, new SnapshotMutableStateImpl(0L),
                lastFrameCount);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> loop.run((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation));
        try {
            // The wait is capped at five seconds, and cancel runs in finally so the loop does not
            // outlive the test, even on failure.
            assertTrue(triggered.await(5, TimeUnit.SECONDS));
        } finally {
            job.cancel(null);
        }
        assertEquals(140, lastFrameCount.getValue());
        assertTrue((Long) lastExposureTime.getValue() > 0L);
    }
}
