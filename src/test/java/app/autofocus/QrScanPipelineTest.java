/*
 * Sets up camera analysis through CameraSetupLambda, then feeds it grey-scale frames that hold a
 * QR code and records what reaches the onScan callback. Frames go in through
 * ProcessCameraProvider.sAppInstance.deliver. The direct executor, together with idling the main
 * looper after each delivery, makes analysis and callbacks finish before the next frame. The same
 * code seen in two frames must be reported exactly once, with the spaces encoded around it
 * trimmed.
 */
package app.autofocus;

import androidx.camera.core.PictureImage;
import androidx.camera.lifecycle.ProcessCameraProvider;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tracking.DetectionTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QrScanPipelineTest {
    /** Runs the analyzer on the calling thread. */
    private static final class DirectExecutor extends AbstractExecutorService {
        /**
         * Running the task at once makes each deliver call analyze its frame before returning; the
         * other methods only satisfy the ExecutorService contract.
         */
        @Override public void execute(Runnable command) { command.run(); }
        @Override public void shutdown() { }
        @Override public List<Runnable> shutdownNow() { return new ArrayList<>(); }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
    }

    @Test
    public void qrCodeSeenByTheCameraIsReportedOnce() throws Exception {
        androidx.activity.ComponentActivity activity = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).setup().get();
        List<Object> scanned = new ArrayList<>();
        Function1 onScan = code -> {
            scanned.add(code);
            return Unit.INSTANCE;
        };
        new CameraSetupLambda(new SnapshotMutableStateImpl(null), new DirectExecutor(), new SnapshotMutableStateImpl(true),
                new AtomicInteger(-1), new BarcodeScannerImpl(Runnable::run), new DetectionTracker(), new SnapshotMutableStateImpl(0L),
                new SnapshotMutableStateImpl(null), new SnapshotMutableStateImpl("scan"), new SnapshotMutableStateImpl(onScan),
                new SnapshotMutableStateImpl(new CodeNormalizer(true)), new SnapshotMutableStateImpl(0), activity,
                new SnapshotMutableStateImpl(null)).invoke(activity);
        // Lets the work that setup queued on the main looper finish before any frame is delivered.
        shadowOf(Looper.getMainLooper()).idle();

        int width = 320;
        int height = 240;
        // The spaces around the text exercise the trimming that CodeNormalizer(true) applies.
        BitMatrix matrix = new QRCodeWriter().encode(" K7Q2-PX9M ", BarcodeFormat.QR_CODE, 200, 200);
        byte[] luminance = new byte[width * height];
        java.util.Arrays.fill(luminance, (byte) 255);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // The index is row-major: the 200-pixel code covers x 60 to 259 and y 20 to
                    // 219, inside the 320 by 240 frame.
                    luminance[(y + 20) * width + x + 60] = 0;
                }
            }
        }
        // Two frames of the same code check that seeing it again does not report it again.
        for (int frame = 0; frame < 2; frame++) {
            ProcessCameraProvider.sAppInstance.deliver(new PictureImage(luminance, width, height), 0);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of("K7Q2-PX9M"), scanned);
    }
}
