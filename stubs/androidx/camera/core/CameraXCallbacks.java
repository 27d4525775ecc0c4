// Stand-in for a merged class of camera callbacks: variant 4 (context) is CameraX's "provider from CameraX"
// function, 14 (frame) the task-complete listener that closes the analysed frame, 17 (analyzer) the analyzer
// wrapper.
package androidx.camera.core;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.android.gms.tasks.TaskImpl;

import kotlin.jvm.functions.Function1;

public final class CameraXCallbacks implements ImageAnalysis.Analyzer, Function1 {
    private final int variant;
    private final Object target;

    public CameraXCallbacks(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    /** 4: the initialised CameraX gives the process camera provider. */
    @Override
    public Object invoke(Object cameraX) {
        return ProcessCameraProvider.sAppInstance;
    }

    /** 14: OnCompleteListener. */
    public void onComplete(TaskImpl task) {
        ((SettableImageProxy) target).close();
    }

    /** 17: Analyzer.analyze. */
    @Override
    public void analyze(SettableImageProxy frame) {
        ((ImageAnalysis.Analyzer) target).analyze(frame);
    }
}
