// Stand-in for Jetpack Compose runtime's change-list Operation: execute(...) runs it, objectParamName(i) names its
// i-th object parameter. Compile-only: the stand-in composer records no change list.
package androidx.compose.runtime.changelist;

public abstract class Operation {
    public final int ints;
    public final int objects;
    public final int defaultsMask;

    public Operation(int ints, int objects, int defaultsMask) {
        this.ints = ints;
        this.objects = objects;
        this.defaultsMask = defaultsMask;
    }

    public abstract void execute(V.N_2 args, j0.d_2<?> applier, j0.y0_2 slots, androidx.compose.runtime.RememberManager manager);

    public String objectParamName(int index) {
        return "ObjectParameter(" + index + ")";
    }
}
