/*
 * Handles each camera frame for barcode scanning. analyze closes the frame at once when scanning
 * is disabled or no media image is present. Otherwise it stores the average first-plane byte value
 * in sceneMetric, works out the upright frame size from the rotation, and builds an ML Kit
 * InputImage, either by decoding and rotating a JPEG or by wrapping a YUV_420_888 image. It logs a
 * throttled image-construction usage event and submits the image to the barcode detector. On the
 * main thread it then chains a success step that hands the result to a ResultsProcessor and a step
 * that closes the frame.
 */
package app.autofocus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import androidx.camera.camera2.internal.compat.CameraManagerCompatBaseImpl;
import androidx.camera.core.CameraXCallbacks;
import androidx.camera.core.ImageAnalysis;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.InputImageConstructionEventBuilder;
import com.google.android.gms.internal.mlkit_vision_common.LoggingExecutor;
import com.google.android.gms.internal.mlkit_vision_common.SendUsageEventTask;
import com.google.android.gms.internal.mlkit_vision_common.UsageLoggerFactory;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.ExecutorTaskListener;
import com.google.android.gms.tasks.FunctionSuccessListener;
import com.google.android.gms.tasks.MainThreadExecutor;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.DetectionCallable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.PlaneProxyOrPreviewBuilder;

import com.google.android.gms.internal.mlkit_vision_common.LoggingOptions;
import com.google.android.gms.internal.mlkit_vision_common.UsageLogger;
import com.google.android.gms.internal.mlkit_vision_common.UsageLoggers;
import com.google.android.gms.internal.mlkit_vision_common.InputImageFormat;
import com.google.android.gms.internal.mlkit_vision_common.InputImageSource;
import com.google.android.gms.internal.mlkit_vision_common.InputImageConstructionEvent;
import com.google.android.gms.internal.mlkit_vision_common.EventName;

import tracking.DetectionTracker;

import androidx.camera.core.SettableImageProxy;

public final class ImageAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Read on every frame; when its value is false the frame is closed without sampling or
     * detection.
     */
    public final State enabledState;
    /**
     * Set once per scanned frame to the sampled average, from 0 to 255, or to -1 when nothing
     * could be sampled.
     */
    public final AtomicInteger sceneMetric;
    public final BarcodeScanner scanner;
    public final DetectionTracker tracker;
    public final MutableState lastDetectionAt;
    public final MutableState overlay;
    public final State logTagState;
    public final State onScanState;
    public final State transformState;
    public final MutableState scanFlashToken;

    public ImageAnalyzer(MutableState enabledState, AtomicInteger sceneMetric, BarcodeScanner scanner,
            DetectionTracker tracker, MutableState lastDetectionAt, MutableState overlay, MutableState logTagState,
            MutableState onScanState, MutableState transformState, MutableState scanFlashToken) {
        this.enabledState = enabledState;
        this.sceneMetric = sceneMetric;
        this.scanner = scanner;
        this.tracker = tracker;
        this.lastDetectionAt = lastDetectionAt;
        this.overlay = overlay;
        this.logTagState = logTagState;
        this.onScanState = onScanState;
        this.transformState = transformState;
        this.scanFlashToken = scanFlashToken;
    }

    @Override
    public final void analyze(SettableImageProxy imageProxy) {
        State enabledState = this.enabledState;
        AtomicInteger sceneMetric = this.sceneMetric;
        BarcodeScanner scanner = this.scanner;
        DetectionTracker tracker = this.tracker;
        MutableState lastDetectionAt = this.lastDetectionAt;
        MutableState overlay = this.overlay;
        State logTagState = this.logTagState;
        State onScanState = this.onScanState;
        State transformState = this.transformState;
        MutableState scanFlashToken = this.scanFlashToken;
        Intrinsics.checkNotNullParameter(enabledState, "$enabledState");
        Intrinsics.checkNotNullParameter(sceneMetric, "$sceneMetric");
        Intrinsics.checkNotNullParameter(scanner, "$scanner");
        Intrinsics.checkNotNullParameter(tracker, "$tracker");
        Intrinsics.checkNotNullParameter(lastDetectionAt, "$lastDetectionAt$delegate");
        Intrinsics.checkNotNullParameter(overlay, "$overlay$delegate");
        Intrinsics.checkNotNullParameter(logTagState, "$logTagState");
        Intrinsics.checkNotNullParameter(onScanState, "$onScanState");
        Intrinsics.checkNotNullParameter(transformState, "$transformState");
        Intrinsics.checkNotNullParameter(scanFlashToken, "$scanFlashToken$delegate");
        // Closing the frame here lets CameraX deliver the next one; under the keep-only-latest
        // strategy a frame left open holds back later frames.
        if (!(Boolean) enabledState.getValue()) {
            imageProxy.close();
        } else {
            // mImage.getImage() may be null when the proxy wraps no android.media.Image; such
            // frames are closed and skipped.
            Image mediaImage = imageProxy.mImage.getImage();
            if (mediaImage == null) {
                imageProxy.close();
            } else {
                PlaneProxyOrPreviewBuilder[] proxyPlanes = imageProxy.mImage.getPlanes();
                Intrinsics.checkNotNullExpressionValue(proxyPlanes, "getPlanes(...)");
                PlaneProxyOrPreviewBuilder firstPlane;
                // With no planes, firstPlane stays null and the level falls back to -1.
                if (proxyPlanes.length == 0) {
                    firstPlane = null;
                } else {
                    firstPlane = proxyPlanes[0];
                }
                // Average value of the first plane, sampled on a 16-pixel grid; -1 when unavailable
                int averageLevel;
                if (firstPlane != null) {
                    ByteBuffer buffer = firstPlane.getBuffer();
                    Intrinsics.checkNotNullExpressionValue(buffer, "getBuffer(...)");
                    int rowStride = firstPlane.getRowStride();
                    int pixelStride = firstPlane.getPixelStride();
                    int frameWidth = imageProxy.mWidth;
                    int frameHeight = imageProxy.mHeight;
                    int bufferLimit = buffer.limit();
                    long sum = 0L;
                    int samples = 0;
                    // Samples every 16th row and column, so a 640 by 480 frame gives 40 columns
                    // times 30 rows, or 1200 samples. The byte index is column * pixelStride + row
                    // * rowStride; for row 16, column 32, rowStride 640 and pixelStride 1 it is
                    // 10272. Indexes outside 0 up to the buffer limit are skipped, and the
                    // absolute get leaves the buffer position untouched.
                    for (int row = 0; row < frameHeight; row += 16) {
                        int rowOffset = row * rowStride;
                        for (int column = 0; column < frameWidth; column += 16) {
                            int index = column * pixelStride + rowOffset;
                            if (index >= 0 && index < bufferLimit) {
                                // Masking with 0xff reads the byte as unsigned, so (byte) -1
                                // counts as 255 and the average stays within 0 to 255.
                                sum += (long) (buffer.get(index) & 0xff);
                                samples++;
                            }
                        }
                    }
                    // No sample is taken when the width or height is zero or every index falls
                    // outside the buffer; -1 then marks the level as unknown instead of dividing
                    // by zero.
                    if (samples != 0) {
                        averageLevel = (int) (sum / samples);
                    } else {
                        averageLevel = -1;
                    }
                } else {
                    averageLevel = -1;
                }

                // Written on the analyzer executor before detection starts, so the level is stored
                // even for frames whose detection later fails.
                sceneMetric.set(averageLevel);
                int rotation = imageProxy.mImageInfo.getRotationDegrees();
                int targetWidth;
                // For a quarter or three-quarter turn the axes swap, so a 640 by 480 frame at 90
                // degrees gives 480 wide and 640 high. These upright sizes go to ResultsProcessor
                // as the overlay's origin size.
                if (rotation != 90 && rotation != 270) {
                    targetWidth = imageProxy.mWidth;
                } else {
                    targetWidth = imageProxy.mHeight;
                }

                int targetHeight;
                if (rotation != 90 && rotation != 270) {
                    targetHeight = imageProxy.mHeight;
                } else {
                    targetHeight = imageProxy.mWidth;
                }

                // Start of the InputImage construction time reported in the usage event.
                long startedAt = SystemClock.elapsedRealtime();
                // Rejects rotation values ML Kit does not accept, before any decoding work.
                InputImage.checkRotation(rotation);
                // Any format other than JPEG or YUV_420_888 throws IllegalArgumentException here.
                Preconditions.checkArgument("Only JPEG and YUV_420_888 are supported now",
                        mediaImage.getFormat() == ImageFormat.JPEG || mediaImage.getFormat() == ImageFormat.YUV_420_888);
                Image.Plane[] imagePlanes = mediaImage.getPlanes();
                int byteSize;
                InputImage inputImage;
                if (mediaImage.getFormat() == ImageFormat.JPEG) {
                    // For JPEG the logged size is the limit of the compressed buffer.
                    byteSize = mediaImage.getPlanes()[0].getBuffer().limit();
                    Preconditions.checkArgument("Only JPEG is supported now", mediaImage.getFormat() == ImageFormat.JPEG);
                    Image.Plane[] jpegPlanes = mediaImage.getPlanes();
                    if (jpegPlanes == null || jpegPlanes.length != 1) {
                        throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                    }
                    ByteBuffer jpegBuffer = jpegPlanes[0].getBuffer();
                    ((Buffer) jpegBuffer).rewind();
                    int remaining = jpegBuffer.remaining();
                    byte[] jpegBytes = new byte[remaining];
                    jpegBuffer.get(jpegBytes);
                    Bitmap decoded = BitmapFactory.decodeByteArray(jpegBytes, 0, remaining);
                    int bitmapWidth = decoded.getWidth();
                    int bitmapHeight = decoded.getHeight();
                    Bitmap rotated;
                    // A rotation of 0 copies the bitmap as it is. Otherwise the matrix rotates it
                    // with filtering, so the bitmap handed to ML Kit is already upright and its
                    // width and height are the rotated ones.
                    if (rotation == 0) {
                        rotated = Bitmap.createBitmap(decoded, 0, 0, bitmapWidth, bitmapHeight);
                    } else {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        rotated = Bitmap.createBitmap(decoded, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                    }
                    inputImage = new InputImage(rotated);
                } else {
                    // Each YUV plane buffer is rewound so it is read from the start; the image is
                    // then wrapped with the rotation passed as metadata, not rotated.
                    for (Image.Plane plane : imagePlanes) {
                        if (plane.getBuffer() != null) {
                            ((Buffer) plane.getBuffer()).rewind();
                        }
                    }
                    int imageWidth = mediaImage.getWidth();
                    int imageHeight = mediaImage.getHeight();
                    inputImage = new InputImage(mediaImage, imageWidth, imageHeight, rotation);
                    // The logged size assumes a 4:2:0 layout, the first plane's limit times 1.5,
                    // so a 307200-byte plane counts as 460800 bytes; any row padding in that plane
                    // is included.
                    byteSize = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
                }

                int format = mediaImage.getFormat();
                int height = mediaImage.getHeight();
                int width = mediaImage.getWidth();
                Class<UsageLoggers> loggerLock = UsageLoggers.class;
                UsageLogger logger;
                // The outer and inner blocks lock the same class monitor; Java monitors are
                // reentrant, so the inner block does not wait on the outer one.
                synchronized (loggerLock) {
                    byte setProperties = (byte) ((byte) 1 | 2);
                    if (setProperties != 3) {
                        StringBuilder builder = new StringBuilder();
                        if ((setProperties & 1) == 0) {
                            builder.append(" enableFirelog");
                        }
                        if ((setProperties & 2) == 0) {
                            builder.append(" firelogEventType");
                        }
                        String message = "Missing required properties:".concat(builder.toString());
                        throw new IllegalStateException(message);
                    }
                    LoggingOptions loggerOptions = new LoggingOptions();
                    synchronized (loggerLock) {
                        // The factory is created lazily once and then shared; each frame asks it
                        // for the logger matching the options.
                        if (UsageLoggers.factory == null) {
                            UsageLoggers.factory = new UsageLoggerFactory(2);
                        }
                        logger = (UsageLogger) UsageLoggers.factory.get(loggerOptions);
                    }
                }

                long constructionTime = SystemClock.elapsedRealtime() - startedAt;
                EventName eventName = EventName.INPUT_IMAGE_CONSTRUCTION;
                long now = SystemClock.elapsedRealtime();
                // Per-logger map from event name to the time it was last logged, in
                // elapsed-realtime milliseconds.
                HashMap lastLoggedAt = logger.lastLogTimes;
                // The same event is logged at most once every 30 seconds
                if (lastLoggedAt.get(eventName) == null
                        || now - (Long) lastLoggedAt.get(eventName) > TimeUnit.SECONDS.toMillis(30L)) {
                    // The new time is stored before the event is built. With a last log at 1000
                    // ms, a frame at 31000 ms is skipped because 30000 is not more than 30000,
                    // while one at 31001 ms logs and becomes the new mark.
                    lastLoggedAt.put(eventName, now);
                    InputImageConstructionEventBuilder eventBuilder = new InputImageConstructionEventBuilder();
                    InputImageFormat imageFormat;
                    // Only -1, NV16, NV21, YUV_420_888 and YV12 have their own entries, so JPEG,
                    // the other format this path accepts, is recorded as UNKNOWN_FORMAT even
                    // though its InputImage was built from a bitmap.
                    switch (format) {
                        case -1:
                            imageFormat = InputImageFormat.BITMAP;
                            break;
                        case ImageFormat.NV16:
                            imageFormat = InputImageFormat.NV16;
                            break;
                        case ImageFormat.NV21:
                            imageFormat = InputImageFormat.NV21;
                            break;
                        case ImageFormat.YUV_420_888:
                            imageFormat = InputImageFormat.YUV_420_888;
                            break;
                        case ImageFormat.YV12:
                            imageFormat = InputImageFormat.YV12;
                            break;
                        default:
                            imageFormat = InputImageFormat.UNKNOWN_FORMAT;
                    }

                    eventBuilder.imageFormat = imageFormat;
                    eventBuilder.imageSource = InputImageSource.ANDROID_MEDIA_IMAGE;
                    // Each field is masked to a non-negative value; -1 would become 2147483647.
                    eventBuilder.imageByteSize = byteSize & 0x7fffffff;
                    eventBuilder.imageHeight = height & 0x7fffffff;
                    eventBuilder.imageWidth = width & 0x7fffffff;
                    eventBuilder.durationMs = constructionTime & 0x7fffffffffffffffL;
                    eventBuilder.rotationDegrees = 0x7fffffff & rotation;
                    InputImageConstructionEvent eventDetails = new InputImageConstructionEvent(eventBuilder);
                    A1.i_2 eventWrapper = new A1.i_2(23);
                    eventWrapper.R = eventDetails;
                    CameraManagerCompatBaseImpl event = new CameraManagerCompatBaseImpl(eventWrapper);
                    TaskImpl versionTask = logger.versionTask;
                    // Uses the task's version once it has finished, otherwise a value derived from
                    // logger.appInfo.
                    String version = versionTask.isComplete() ? (String) versionTask.getResult() : LibraryVersion.INSTANCE.getVersion(logger.appInfo);
                    // The event is sent on LoggingExecutor, so sending it does not hold up
                    // detection of this frame.
                    LoggingExecutor.INSTANCE.execute(new SendUsageEventTask(logger, event, version));
                }

                // The scanner must be a BarcodeScannerImpl; any other implementation throws
                // ClassCastException here.
                BarcodeScannerImpl detector = (BarcodeScannerImpl) scanner;
                TaskImpl detectionTask;
                // The detector's monitor is held across both the closed check and the submission.
                synchronized (detector) {
                    // A closed detector yields a task that has already failed with code 14, and
                    // detection does not run.
                    if (detector.closed.get()) {
                        MlKitException error = new MlKitException(14, "This detector is already closed!");
                        detectionTask = new TaskImpl();
                        detectionTask.setException(error);
                    } else if (inputImage.width >= 32 && inputImage.height >= 32) {
                        // The DetectionCallable runs on the detector's executor once its model has
                        // loaded, and can be cancelled through the detector's token.
                        detectionTask = detector.mlTask.callAfterLoad(detector.executor, new DetectionCallable(detector, inputImage),
                                (CancellationToken) detector.cancellationTokenSource.token);
                    } else {
                        MlKitException error = new MlKitException(3, "InputImage width and height should be at least 32!");
                        detectionTask = new TaskImpl();
                        detectionTask.setException(error);
                    }
                }

                int inputWidth = inputImage.width;
                int inputHeight = inputImage.height;
                B0.p_2 continuation = new B0.p_2(detector, inputWidth, inputHeight);
                MainThreadExecutor taskExecutor = TaskExecutors.MAIN_THREAD;
                TaskImpl resultTask = new TaskImpl();
                // Adding the listener and then flushing runs it even when detectionTask has
                // already completed, as the failed tasks above have; the listener is given
                // resultTask as its output.
                ExecutorTaskListener continuationListener = new ExecutorTaskListener(taskExecutor, continuation, resultTask);
                detectionTask.listenerQueue.add(continuationListener);
                detectionTask.flushIfComplete();
                MutableState logTag = (MutableState) logTagState;
                MutableState onScan = (MutableState) onScanState;
                MutableState transform = (MutableState) transformState;
                // The origin size passed here is the upright size from the rotation check, not the
                // InputImage size.
                ResultsProcessor resultsProcessor = new ResultsProcessor(tracker, targetWidth, targetHeight,
                        lastDetectionAt, overlay, logTag, onScan, transform, scanFlashToken);
                // Runs the processor on the main thread, and only if resultTask succeeds.
                resultTask.addOnSuccessListener(taskExecutor, new FunctionSuccessListener(resultsProcessor, 4));
                CameraXCallbacks closeProxy = new CameraXCallbacks(14, imageProxy);
                ExecutorTaskListener completeListener = new ExecutorTaskListener(taskExecutor, closeProxy);
                // The proxy-closing listener is queued on resultTask after the success listener
                // and is flushed the same way, so it still runs on a task that has already
                // completed.
                resultTask.listenerQueue.add(completeListener);
                resultTask.flushIfComplete();
            }
        }
    }
}
