// Stand-in for one class that holds four library classes, each wrapping one object (wrapped): with (detector,
// width, height) it is ML Kit's continuation that passes the detection result on (then(task)); with (variant,
// function) it is CameraX's AsyncFunction wrapper around a function (apply(value)); with (10, spec) it is Compose
// animation-core's Animations over one float spec (get(index)); and StateHolder reads a StreamConfigurationMap
// from it. No one library type stands for it, so it keeps its name.
package B0;

public final class p_2 implements R.r_2 {
    public final Object wrapped;

    public p_2(P3.c_2 detector, int width, int height) {
        this.wrapped = detector;
    }

    public p_2(int variant, Object function) {
        this.wrapped = function;
    }

    /** Continuation.then: the source task's result, or its exception thrown. */
    public Object then(v3.i_2 task) throws Exception {
        if (task.e() != null) {
            throw task.e();
        }
        return task.d();
    }

    /** Animations.get: the one float spec, for every dimension. */
    @Override
    public R.B_2 get(int index) {
        return (R.B_2) wrapped;
    }

    /** AsyncFunction.apply */
    public Object apply(Object value) {
        return ((kotlin.jvm.functions.Function1) wrapped).invoke(value);
    }
}
