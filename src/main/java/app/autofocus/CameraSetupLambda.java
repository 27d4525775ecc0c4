package app.autofocus;

import android.content.Context;

import androidx.camera.view.PreviewView;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.core.content.ContextCompat;
import app.compose.util.f0;
import app.compose.util.u7;

import tracking.DetectionTracker;

/**
 * Called with a Context. It creates the PreviewView, publishes it in previewViewState and starts
 * camera initialisation. It registers a CameraStarter to set up the camera when that finishes, and
 * returns the view.
 */
public final class CameraSetupLambda extends Lambda implements Function1 {
    public final MutableState previewViewState;
    public final ExecutorService executor;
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
    public final LifecycleOwner lifecycleOwner;
    public final MutableState camera;

    public CameraSetupLambda(MutableState previewViewState, ExecutorService executor, MutableState enabledState,
            AtomicInteger sceneMetric, L3.a_2 scanner, DetectionTracker tracker, MutableState lastDetectionAt,
            MutableState overlay, MutableState logTagState, MutableState onScanState, MutableState transformState,
            MutableState scanFlashToken, LifecycleOwner lifecycleOwner, MutableState camera) {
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
        Intrinsics.checkNotNullParameter(context, "context");
        PreviewView previewView = new PreviewView(context);
        // The view is published before the camera is ready, so readers of previewViewState can see
        // it while no camera is set up yet.
        this.previewViewState.setValue(previewView);
        K.f provider = K.f.e;
        Object lock = provider.a;
        o1.l_2 initFuture;
        // Start camera initialisation once and reuse the pending future afterwards
        synchronized (lock) {
            initFuture = provider.b;
            // Only the first caller creates the future; later calls, including ones for new views,
            // share the same initialisation.
            if (initFuture == null) {
                x.o_2 cameraRuntime = new x.o_2(context);
                initFuture = u7.a(new K.e_2(provider, 0, cameraRuntime));
                provider.b = initFuture;
            }
        }
        C.e_2 initCallback = new C.e_2(4, context);
        B.a_2 mainExecutor = f0.a();
        // The provider future is derived from initFuture on the main executor, using initCallback.
        C.b_2 providerFuture = C.g_2.f(initFuture, new B0.p_2(1, initCallback), mainExecutor);
        ExecutorService executor = this.executor;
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
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        MutableState camera = this.camera;
        // The starter receives the same future it listens to, so its get() finds the future
        // already complete.
        providerFuture.a(new CameraStarter(providerFuture, executor, previewView, (MutableState) enabledState,
                sceneMetric, scanner, tracker, lastDetectionAt, overlay, (MutableState) logTagState,
                (MutableState) onScanState, (MutableState) transformState, scanFlashToken, lifecycleOwner, camera),
                ContextCompat.getMainExecutor(previewView.getContext()));
        return previewView;
    }
}
