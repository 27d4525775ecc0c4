// Stand-in for Jetpack Compose runtime's change-list Operation (k0.E_2): a(...) executes it, c(i) names its
// i-th object parameter. Compile-only: the stand-in composer records no change list.
package k0;

public abstract class E_2 {
    public final int O;
    public final int P;
    public final int Q;

    public E_2(int intArgumentCount, int objectArgumentCount, int resolvedObjectNames) {
        this.O = intArgumentCount;
        this.P = objectArgumentCount;
        this.Q = resolvedObjectNames;
    }

    public abstract void a(V.N_2 args, j0.d_2<?> applier, j0.y0_2 slots, K.d_2 manager);

    public String c(int index) {
        return "ObjectParameter(" + index + ")";
    }
}
