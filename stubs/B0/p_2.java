// Stand-in for one class that holds four library classes, each wrapping one object (wrapped): with (detector,
// width, height) it is ML Kit's continuation that passes the detection result on (then(task)); with (variant,
// function) it is CameraX's AsyncFunction wrapper around a function (apply(value)); with (10, spec) it is Compose
// animation-core's Animations over one float spec (get(index)); and StateHolder reads a StreamConfigurationMap
// from it. No one library type stands for it, so it keeps its name.
package B0;

import com.google.android.gms.tasks.TaskImpl;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

public final class p_2 implements androidx.compose.animation.core.Animations {
    public final Object wrapped;

    public p_2(BarcodeScannerImpl detector, int width, int height) {
        this.wrapped = detector;
    }

    public p_2(int variant, Object function) {
        this.wrapped = function;
    }

    /** Continuation.then: the source task's result, or its exception thrown. */
    public Object then(TaskImpl task) throws Exception {
        if (task.getException() != null) {
            throw task.getException();
        }
        return task.getResult();
    }

    /** Animations.get: the one float spec, for every dimension. */
    @Override
    public androidx.compose.animation.core.FloatAnimationSpec get(int index) {
        return (androidx.compose.animation.core.FloatAnimationSpec) wrapped;
    }

    /** AsyncFunction.apply */
    public Object apply(Object value) {
        return ((kotlin.jvm.functions.Function1) wrapped).invoke(value);
    }
}
