// Stand-in for CameraX's ProcessCameraProvider: sAppInstance the instance, mLock its lock,
// mCameraXInitializeFuture the initialisation future; unbindAll, bindToLifecycle. The stand-in camera has no
// sensor: a run or a check hands it pictures through deliver(), which go to every bound analysis use case as
// frames, on the analyzer's executor.
package androidx.camera.lifecycle;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageAnalysisAbstractAnalyzer;
import androidx.camera.core.SettableImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ProcessCameraProvider {
    public static final ProcessCameraProvider sAppInstance = new ProcessCameraProvider();

    public final Object mLock = new Object();
    public CallbackToFutureAdapter.SafeFuture mCameraXInitializeFuture;
    private final List<Object> bound = new ArrayList<>();

    public synchronized void unbindAll() {
        bound.clear();
    }

    public synchronized Camera bindToLifecycle(androidx.lifecycle.LifecycleOwner owner, CameraSelector selector, Object... useCases) {
        for (Object useCase : useCases) {
            bound.add(useCase);
        }
        return new Camera();
    }

    /** Hands one picture (YUV_420_888 or JPEG media image) to the bound analyzers as a frame. */
    public void deliver(android.media.Image image, int rotationDegrees) {
        List<Object> useCases;
        synchronized (this) {
            useCases = new ArrayList<>(bound);
        }
        for (Object useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                ImageAnalysisAbstractAnalyzer holder = ((ImageAnalysis) useCase).mImageAnalysisAbstractAnalyzer;
                ImageAnalysis.Analyzer analyzer;
                Executor executor;
                synchronized (holder.mAnalyzerLock) {
                    analyzer = holder.mSubscribedAnalyzer;
                    executor = holder.mUserExecutor;
                }
                if (analyzer != null) {
                    SettableImageProxy frame = new SettableImageProxy(image, rotationDegrees);
                    executor.execute(() -> analyzer.analyze(frame));
                }
            }
        }
    }
}
