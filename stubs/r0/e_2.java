// Stand-in for Jetpack Compose runtime's ThreadMap (r0.e_2); compile-only.
package r0;

public final class e_2 {
    public final int a;
    public final long[] b;
    public final Object[] c;

    public e_2(int size, long[] keys, Object[] values) {
        this.a = size;
        this.b = keys;
        this.c = values;
    }
}
