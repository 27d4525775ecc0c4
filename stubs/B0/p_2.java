// Stand-in for a merged shrunk class (B0.p_2): with (detector, width, height) it is ML Kit's continuation that
// passes the detection result on (a(task)); with (variant, function) it is CameraX's AsyncFunction wrapper
// around a function (b(value)); with (10, spec) it is Compose animation-core's Animations over one float
// spec (get(index), androidx.compose.animation.core.Animations).
package B0;

import com.google.android.gms.tasks.TaskImpl;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

public final class p_2 implements androidx.compose.animation.core.Animations {
    public final Object P;

    public p_2(BarcodeScannerImpl detector, int width, int height) {
        this.P = detector;
    }

    public p_2(int variant, Object function) {
        this.P = function;
    }

    /** Continuation.then: the source task's result, or its exception thrown. */
    public Object a(TaskImpl task) throws Exception {
        if (task.getException() != null) {
            throw task.getException();
        }
        return task.getResult();
    }

    /** Animations.get: the one float spec, for every dimension. */
    @Override
    public androidx.compose.animation.core.FloatAnimationSpec get(int index) {
        return (androidx.compose.animation.core.FloatAnimationSpec) P;
    }

    /** AsyncFunction.apply */
    public Object b(Object value) {
        return ((kotlin.jvm.functions.Function1) P).invoke(value);
    }
}
