package app.autofocus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import androidx.camera.core.CameraXCallbacks;
import androidx.camera.core.ImageAnalysis;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.ExecutorTaskListener;
import com.google.android.gms.tasks.FunctionSuccessListener;
import com.google.android.gms.tasks.MainThreadExecutor;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.PlaneProxyOrPreviewBuilder;

import r3.K4_2;
import r3.N4_2;
import r3.P4_2;
import r3.a3_2;
import r3.f3_2;
import r3.g3_2;
import r3.l3_2;

import tracking.DetectionTracker;

import androidx.camera.core.SettableImageProxy;

/**
 * Per-frame analyzer. It publishes a brightness sample of the first plane and wraps the frame for
 * the scanner. It logs construction time at most every 30 s, then starts detection. When the
 * result arrives it feeds ResultsProcessor and closes the frame.
 */
public final class ImageAnalyzer implements ImageAnalysis.Analyzer {
    public final State enabledState;
    public final AtomicInteger sceneMetric;
    public final L3.a_2 scanner;
    public final DetectionTracker tracker;
    public final MutableState lastDetectionAt;
    public final MutableState overlay;
    public final State logTagState;
    public final State onScanState;
    public final State transformState;
    public final MutableState scanFlashToken;

    public ImageAnalyzer(MutableState enabledState, AtomicInteger sceneMetric, L3.a_2 scanner,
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
        L3.a_2 scanner = this.scanner;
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
        // Every early exit closes the frame, because the camera does not deliver further analysis
        // frames while one is still held.
        if (!(Boolean) enabledState.getValue()) {
            imageProxy.close();
        } else {
            Image mediaImage = imageProxy.mImage.getImage();
            if (mediaImage == null) {
                imageProxy.close();
            } else {
                PlaneProxyOrPreviewBuilder[] proxyPlanes = imageProxy.mImage.getPlanes();
                Intrinsics.checkNotNullExpressionValue(proxyPlanes, "getPlanes(...)");
                PlaneProxyOrPreviewBuilder firstPlane;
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
                    // Sampling every 16th row and column keeps the cost small: a 640x480 frame
                    // gives 30 rows by 40 columns, 1200 samples instead of 307200.
                    for (int row = 0; row < frameHeight; row += 16) {
                        int rowOffset = row * rowStride;
                        for (int column = 0; column < frameWidth; column += 16) {
                            // Rows may be padded beyond the width, so the offset uses rowStride
                            // and pixelStride. Offsets at or past the buffer limit are skipped
                            // rather than read.
                            int index = column * pixelStride + rowOffset;
                            if (index >= 0 && index < bufferLimit) {
                                // Masking with 0xff reads the byte as unsigned, so each sample and
                                // the average lie in 0..255.
                                sum += (long) (buffer.get(index) & 0xff);
                                samples++;
                            }
                        }
                    }
                    if (samples != 0) {
                        averageLevel = (int) (sum / samples);
                    } else {
                        averageLevel = -1;
                    }
                } else {
                    averageLevel = -1;
                }

                // Published before detection starts, so it also updates for frames the scanner
                // later rejects.
                sceneMetric.set(averageLevel);
                int rotation = imageProxy.mImageInfo.getRotationDegrees();
                int targetWidth;
                // For 90 and 270 the sides swap so the overlay size matches the upright image: a
                // 640x480 frame at 90 gives 480x640.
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

                // The time measured from here runs until after the logger is obtained, so it
                // covers input-image construction plus that lookup.
                long startedAt = SystemClock.elapsedRealtime();
                Q3.a_2.b(rotation);
                // Format 256 is ImageFormat.JPEG and 35 is YUV_420_888. Any other format fails
                // this check before the planes are read.
                W2.w_2.a("Only JPEG and YUV_420_888 are supported now",
                        mediaImage.getFormat() == ImageFormat.JPEG || mediaImage.getFormat() == ImageFormat.YUV_420_888);
                Image.Plane[] imagePlanes = mediaImage.getPlanes();
                int byteSize;
                Q3.a_2 inputImage;
                if (mediaImage.getFormat() == ImageFormat.JPEG) {
                    byteSize = mediaImage.getPlanes()[0].getBuffer().limit();
                    W2.w_2.a("Only JPEG is supported now", mediaImage.getFormat() == ImageFormat.JPEG);
                    Image.Plane[] jpegPlanes = mediaImage.getPlanes();
                    if (jpegPlanes == null || jpegPlanes.length != 1) {
                        throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                    }
                    // Rewinding makes the copy start at the first byte even if the buffer was read
                    // before; remaining then equals the whole JPEG size.
                    ByteBuffer jpegBuffer = jpegPlanes[0].getBuffer();
                    ((Buffer) jpegBuffer).rewind();
                    int remaining = jpegBuffer.remaining();
                    byte[] jpegBytes = new byte[remaining];
                    jpegBuffer.get(jpegBytes);
                    Bitmap decoded = BitmapFactory.decodeByteArray(jpegBytes, 0, remaining);
                    int bitmapWidth = decoded.getWidth();
                    int bitmapHeight = decoded.getHeight();
                    Bitmap rotated;
                    // Without rotation the bitmap is copied unchanged. Otherwise it is rotated
                    // with filtering, so the scanner gets an upright bitmap whose sides are
                    // already swapped for 90 and 270.
                    if (rotation == 0) {
                        rotated = Bitmap.createBitmap(decoded, 0, 0, bitmapWidth, bitmapHeight);
                    } else {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        rotated = Bitmap.createBitmap(decoded, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                    }
                    inputImage = new Q3.a_2(rotated);
                } else {
                    // Planes are rewound so the scanner reads each from the start; a null buffer
                    // is skipped.
                    for (Image.Plane plane : imagePlanes) {
                        if (plane.getBuffer() != null) {
                            ((Buffer) plane.getBuffer()).rewind();
                        }
                    }
                    int imageWidth = mediaImage.getWidth();
                    int imageHeight = mediaImage.getHeight();
                    inputImage = new Q3.a_2(mediaImage, imageWidth, imageHeight, rotation);
                    // Reported size is the first plane's limit times 1.5, one full plane plus two
                    // quarter planes in 4:2:0: a limit of 307200 gives 460800.
                    byteSize = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
                }

                int format = mediaImage.getFormat();
                int height = mediaImage.getHeight();
                int width = mediaImage.getWidth();
                Class<P4_2> loggerLock = P4_2.class;
                N4_2 logger;
                // The shared factory is created once under the class lock; later frames reuse it.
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
                    K4_2 loggerOptions = new K4_2();
                    synchronized (loggerLock) {
                        if (P4_2.a == null) {
                            P4_2.a = new p3.s_2(2);
                        }
                        logger = (N4_2) P4_2.a.o(loggerOptions);
                    }
                }

                long constructionTime = SystemClock.elapsedRealtime() - startedAt;
                l3_2 eventName = l3_2.INPUT_IMAGE_CONSTRUCTION;
                long now = SystemClock.elapsedRealtime();
                HashMap lastLoggedAt = logger.i;
                // The same event is logged at most once every 30 seconds
                if (lastLoggedAt.get(eventName) == null
                        || now - (Long) lastLoggedAt.get(eventName) > TimeUnit.SECONDS.toMillis(30L)) {
                    // The timestamp is stored before the event is built, so the next 30 s are
                    // suppressed even if building the event fails.
                    lastLoggedAt.put(eventName, now);
                    app.core.Q0_2 eventBuilder = new app.core.Q0_2();
                    a3_2 imageFormat;
                    switch (format) {
                        case -1:
                            imageFormat = a3_2.BITMAP;
                            break;
                        case ImageFormat.NV16:
                            imageFormat = a3_2.NV16;
                            break;
                        case ImageFormat.NV21:
                            imageFormat = a3_2.NV21;
                            break;
                        case ImageFormat.YUV_420_888:
                            imageFormat = a3_2.YUV_420_888;
                            break;
                        case ImageFormat.YV12:
                            imageFormat = a3_2.YV12;
                            break;
                        default:
                            imageFormat = a3_2.UNKNOWN_FORMAT;
                    }

                    eventBuilder.Q = imageFormat;
                    eventBuilder.P = f3_2.ANDROID_MEDIA_IMAGE;
                    // The masks clear the sign bit so every logged value is non-negative: a value
                    // of -1 would be logged as 2147483647.
                    eventBuilder.R = byteSize & 0x7fffffff;
                    eventBuilder.T = height & 0x7fffffff;
                    eventBuilder.S = width & 0x7fffffff;
                    eventBuilder.O = constructionTime & 0x7fffffffffffffffL;
                    eventBuilder.U = 0x7fffffff & rotation;
                    g3_2 eventDetails = new g3_2(eventBuilder);
                    A1.i_2 eventWrapper = new A1.i_2(23);
                    eventWrapper.R = eventDetails;
                    W2.e_2 event = new W2.e_2(eventWrapper);
                    TaskImpl versionTask = logger.e;
                    // Uses the task's version once it has finished, otherwise a value derived from
                    // logger.g.
                    String version = versionTask.isComplete() ? (String) versionTask.getResult() : W2.g_2.c.a(logger.g);
                    // Sending happens on another executor, so the frame path does not wait for it.
                    J3.l_2.INSTANCE.execute(new J2.a_2(logger, event, version));
                }

                P3.c_2 detector = (P3.c_2) scanner;
                TaskImpl detectionTask;
                // Holding the detector's lock makes the closed check and the start of detection
                // one step, so a close cannot land between them.
                synchronized (detector) {
                    if (detector.O.get()) {
                        F3.a_2 error = new F3.a_2(14, "This detector is already closed!");
                        detectionTask = new TaskImpl();
                        detectionTask.setException(error);
                    } else if (inputImage.c >= 32 && inputImage.d >= 32) {
                        detectionTask = detector.P.a(detector.R, new R3.e_2(detector, inputImage),
                                (CancellationToken) detector.Q.P);
                    } else {
                        F3.a_2 error = new F3.a_2(3, "InputImage width and height should be at least 32!");
                        detectionTask = new TaskImpl();
                        detectionTask.setException(error);
                    }
                }

                int inputWidth = inputImage.c;
                int inputHeight = inputImage.d;
                B0.p_2 continuation = new B0.p_2(detector, inputWidth, inputHeight);
                MainThreadExecutor taskExecutor = TaskExecutors.MAIN_THREAD;
                TaskImpl resultTask = new TaskImpl();
                ExecutorTaskListener continuationListener = new ExecutorTaskListener(taskExecutor, continuation, resultTask);
                detectionTask.listenerQueue.add(continuationListener);
                detectionTask.flushIfComplete();
                MutableState logTag = (MutableState) logTagState;
                MutableState onScan = (MutableState) onScanState;
                MutableState transform = (MutableState) transformState;
                ResultsProcessor resultsProcessor = new ResultsProcessor(tracker, targetWidth, targetHeight,
                        lastDetectionAt, overlay, logTag, onScan, transform, scanFlashToken);
                // A new ResultsProcessor per frame carries this frame's upright size; the tracker
                // and state holders are shared across frames.
                resultTask.addOnSuccessListener(taskExecutor, new FunctionSuccessListener(resultsProcessor, 4));
                // The frame is closed only when resultTask completes, through a listener
                // registered after the result listener, so it stays open while detection uses it.
                CameraXCallbacks closeProxy = new CameraXCallbacks(14, imageProxy);
                ExecutorTaskListener completeListener = new ExecutorTaskListener(taskExecutor, closeProxy);
                resultTask.listenerQueue.add(completeListener);
                resultTask.flushIfComplete();
            }
        }
    }
}
