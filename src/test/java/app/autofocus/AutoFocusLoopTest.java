package app.autofocus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.camera.view.PreviewView;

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
        preview.layout(0, 0, 640, 480);
        CountDownLatch triggered = new CountDownLatch(1);
        j0.SnapshotState lastFrameCount = new j0.SnapshotState(100) {
            @Override
            public void setValue(Object value) {
                super.setValue(value);
                triggered.countDown();
            }
        };
        j0.SnapshotState lastExposureTime = new j0.SnapshotState(0L);
        AutoFocusLoop loop = new AutoFocusLoop(new j0.SnapshotState(true), new AtomicInteger(140),
                new j0.SnapshotState("scan"), new j0.SnapshotState(new androidx.camera.core.Camera()),
                new j0.SnapshotState(preview), new j0.SnapshotState(0L), lastExposureTime, new j0.SnapshotState(0L),
                lastFrameCount);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> loop.run((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation));
        try {
            assertTrue(triggered.await(5, TimeUnit.SECONDS));
        } finally {
            job.cancel(null);
        }
        assertEquals(140, lastFrameCount.getValue());
        assertTrue((Long) lastExposureTime.getValue() > 0L);
    }
}
