// Stand-in for Jetpack Compose runtime's change-list operation arguments (V.N_2): e(i) is the i-th object argument.
package V;

public class N_2 {
    public final Object[] a;

    public N_2(Object[] objects) {
        this.a = objects;
    }

    public Object e(int index) {
        return a[index];
    }
}
