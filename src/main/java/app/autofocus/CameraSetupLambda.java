/*
 * Builds the camera preview view for a given Context and starts the camera asynchronously. invoke
 * creates a PreviewView, publishes it through previewViewState, and gets the process-wide CameraX
 * initialisation future, creating that future only if no earlier call has. The future is
 * transformed on the main-thread executor into a provider future. A CameraStarter listener carries
 * the captured states, scanner, tracker, executor and lifecycle owner, and runs once that future
 * completes to bind the use cases. The view is returned at once, before any camera is bound.
 */
package app.autofocus;

import android.content.Context;

import androidx.camera.core.CameraX;
import androidx.camera.core.CameraXCallbacks;
import androidx.camera.core.impl.utils.executor.HandlerScheduledExecutorService;
import androidx.camera.core.impl.utils.futures.ChainingListenableFuture;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.CameraXInitializeResolver;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.core.content.ContextCompat;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import tracking.DetectionTracker;

public final class CameraSetupLambda extends Lambda implements Function1 {
    /**
     * Receives each PreviewView this lambda creates, before the camera behind it is started.
     */
    public final MutableState previewViewState;
    public final ExecutorService executor;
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
    /**
     * Passed through to CameraStarter, which stores the bound camera in it or sets it to null when
     * binding fails.
     */
    public final MutableState camera;

    public CameraSetupLambda(MutableState previewViewState, ExecutorService executor, MutableState enabledState,
            AtomicInteger sceneMetric, BarcodeScanner scanner, DetectionTracker tracker, MutableState lastDetectionAt,
            MutableState overlay, MutableState logTagState, MutableState onScanState, MutableState transformState,
            MutableState scanFlashToken, LifecycleOwner lifecycleOwner, MutableState camera) {
        // Arity 1: invoke takes the Context.
        super(1);
        this.previewViewState = previewViewState;
        this.executor = executor;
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
    public final Object invoke(Object argument) {
        Context context = (Context) argument;
        // A null Context throws here, before any view is created or state is written.
        Intrinsics.checkNotNullParameter(context, "context");
        PreviewView previewView = new PreviewView(context);
        this.previewViewState.setValue(previewView);
        // The provider is the static sAppInstance, so its lock and initialisation future are
        // shared by every invocation in the process.
        ProcessCameraProvider provider = ProcessCameraProvider.sAppInstance;
        Object lock = provider.mLock;
        CallbackToFutureAdapter.SafeFuture initFuture;
        // Start camera initialisation once and reuse the pending future afterwards
        synchronized (lock) {
            initFuture = provider.mCameraXInitializeFuture;
            // Only the first caller builds a CameraX runtime from its Context. Later callers reuse
            // the same future, whether it is still pending or already done, so this path starts
            // initialisation at most once per provider.
            if (initFuture == null) {
                CameraX cameraRuntime = new CameraX(context);
                initFuture = CallbackToFutureAdapter.getFuture(new CameraXInitializeResolver(provider, 0, cameraRuntime));
                provider.mCameraXInitializeFuture = initFuture;
            }
        }
        CameraXCallbacks initCallback = new CameraXCallbacks(4, context);
        HandlerScheduledExecutorService mainExecutor = CameraXExecutors.mainThreadExecutor();
        // The mapping step of the transform runs on the main-thread executor.
        ChainingListenableFuture providerFuture = Futures.transform(initFuture, new B0.p_2(1, initCallback), mainExecutor);
        ExecutorService executor = this.executor;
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
        // Three State fields are cast to MutableState to fit CameraStarter's constructor; this
        // class's constructor only accepts MutableState for them, so the casts hold. The listener
        // runs on the main executor of the new view's context after the provider future completes,
        // whether it succeeded or failed.
        providerFuture.addListener(new CameraStarter(providerFuture, executor, previewView, (MutableState) enabledState,
                sceneMetric, scanner, tracker, lastDetectionAt, overlay, (MutableState) logTagState,
                (MutableState) onScanState, (MutableState) transformState, scanFlashToken, lifecycleOwner, camera),
                ContextCompat.getMainExecutor(previewView.getContext()));
        // Returned while camera binding is still pending in the listener.
        return previewView;
    }
}
