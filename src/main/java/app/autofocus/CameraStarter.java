/*
 * Binds a preview and a barcode-analysis pipeline to the back camera once the camera provider is
 * available. run reads the finished provider future and builds a Preview whose surface comes from
 * the PreviewView. It also builds an ImageAnalysis whose frames go to a new ImageAnalyzer on the
 * given executor. It then unbinds everything from the provider and binds both use cases to the
 * lifecycle owner, writing the resulting camera to the camera state, or null when binding fails.
 * Other failures are rethrown unchecked. It is added as a listener that runs after the provider
 * future completes.
 */
package app.autofocus;

import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXCallbacks;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.utils.futures.ChainingListenableFuture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.PlaneProxyOrPreviewBuilder;

import tracking.DetectionTracker;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageAnalysisAbstractAnalyzer;

import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.PreviewConfig;

public final class CameraStarter implements Runnable {
    public final ListenableFuture providerFuture;
    public final ExecutorService executor;
    /**
     * Always BoxScopeInstance.INSTANCE, set by the constructor; run only checks it for null.
     */
    public final BoxScopeInstance boxScope;
    public final PreviewView previewView;
    public final State enabledState;
    public final AtomicInteger sceneMetric;
    public final BarcodeScanner scanner;
    public final DetectionTracker tracker;
    public final MutableState lastDetectionAt;
    public final MutableState overlay;
    public final State logTagState;
    public final State onScanState;
    public final State transformState;
    public final MutableState scanFlashToken;
    public final LifecycleOwner lifecycleOwner;
    public final MutableState camera;

    public CameraStarter(ChainingListenableFuture providerFuture, ExecutorService executor, PreviewView previewView,
            MutableState enabledState, AtomicInteger sceneMetric, BarcodeScanner scanner, DetectionTracker tracker,
            MutableState lastDetectionAt, MutableState overlay, MutableState logTagState, MutableState onScanState,
            MutableState transformState, MutableState scanFlashToken, LifecycleOwner lifecycleOwner,
            MutableState camera) {
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        this.providerFuture = providerFuture;
        this.executor = executor;
        this.boxScope = boxScope;
        this.previewView = previewView;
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
        this.lifecycleOwner = lifecycleOwner;
        this.camera = camera;
    }

    @Override
    public final void run() {
        try {
            Future future = this.providerFuture;
            ExecutorService executor = this.executor;
            BoxScopeInstance boxScope = this.boxScope;
            PreviewView previewView = this.previewView;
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
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            MutableState camera = this.camera;
            // Kotlin parameter checks on every captured value; a null throws, and the outer catch
            // rethrows it.
            Intrinsics.checkNotNullParameter(future, "$providerFuture");
            Intrinsics.checkNotNullParameter(boxScope, "$this_Box");
            Intrinsics.checkNotNullParameter(previewView, "$previewView");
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
            Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
            Intrinsics.checkNotNullParameter(camera, "$camera$delegate");
            // The future has already completed when this listener runs, so get() returns at once.
            // If initialisation failed, get() throws and the outer catch rethrows that exception
            // unchecked.
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) future.get();
            PlaneProxyOrPreviewBuilder previewBuilder = new PlaneProxyOrPreviewBuilder(10);
            // The builder's mutable options are copied into an OptionsBundle to build
            // PreviewConfig, and validateConfig checks the output settings before the use case is
            // created.
            PreviewConfig previewConfig = new PreviewConfig(OptionsBundle.from((MutableOptionsBundle) previewBuilder.wrapped));
            ImageOutputConfig.validateConfig(previewConfig);
            Preview preview = new Preview(previewConfig);
            preview.mSurfaceProviderExecutor = Preview.DEFAULT_SURFACE_PROVIDER_EXECUTOR;
            // Requests for a preview surface go to the PreviewView's surface provider on the
            // default preview executor set just above.
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder(0);
            Config.Option analysisOption = ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY;
            // Backpressure strategy 0 is CameraX's keep-only-latest mode: frames that arrive while
            // the analyzer still holds one are dropped, so each frame must be closed before the
            // next can be delivered.
            analysisBuilder.mMutableConfig.insertOption(analysisOption, 0);
            ImageAnalysisConfig analysisConfig = new ImageAnalysisConfig(OptionsBundle.from(analysisBuilder.mMutableConfig));
            ImageOutputConfig.validateConfig(analysisConfig);
            ImageAnalysis analysis = new ImageAnalysis(analysisConfig);
            ImageAnalyzer analyzer = new ImageAnalyzer((MutableState) enabledState, sceneMetric, scanner, tracker,
                    lastDetectionAt, overlay, (MutableState) logTagState, (MutableState) onScanState,
                    (MutableState) transformState, scanFlashToken);
            // Attach the analyzer to the analysis use case, running it on the given executor
            synchronized (analysis.mAnalysisLock) {
                ImageAnalysisAbstractAnalyzer analyzerHolder = analysis.mImageAnalysisAbstractAnalyzer;
                // The holder receives the analyzer wrapped in CameraXCallbacks, while the use
                // case's own field gets the bare analyzer below.
                CameraXCallbacks wrappedAnalyzer = new CameraXCallbacks(17, analyzer);
                synchronized (analyzerHolder.mAnalyzerLock) {
                    analyzerHolder.mSubscribedAnalyzer = wrappedAnalyzer;
                    analyzerHolder.mUserExecutor = executor;
                }
                // notifyActive runs only when no analyzer was subscribed before, that is on the
                // first subscription and not on a replacement, so this check must precede the
                // assignment that follows.
                if (analysis.mSubscribedAnalyzer == null) {
                    analysis.notifyActive();
                }
                analysis.mSubscribedAnalyzer = analyzer;
            }

            // A failure in these two calls is caught here and not rethrown. It is logged, and
            // camera is cleared, since the camera bound before was unbound first.
            try {
                // unbindAll removes every use case bound through this process-wide provider,
                // including those of an earlier run, so a repeated start replaces them instead of
                // adding to them.
                cameraProvider.unbindAll();
                // bindToLifecycle returns the Camera serving both use cases, which then start and
                // stop with lifecycleOwner's lifecycle.
                camera.setValue(cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis));
            } catch (Throwable e) {
                // The Result wrapper built here is discarded; only the log and the null camera
                // follow.
                ResultKt.createFailure(e);
                Log.w("AutoFocus", "camera binding failed", e);
                camera.setValue(null);
            }
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged and without declaring it, including checked
            // exceptions from future.get().
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the inferred type parameter is unchecked, so the original throwable is thrown as
     * it is. The RuntimeException return type only lets callers write throw, and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
