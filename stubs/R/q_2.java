// Stand-in for Compose animation-core's AnimationVector (R.q_2): a get, b size, c new vector, e set; compile-only.
package R;

public abstract class q_2 {
    public abstract float a(int index);

    public abstract int b();

    public abstract q_2 c();

    public abstract void e(int index, float value);
}
