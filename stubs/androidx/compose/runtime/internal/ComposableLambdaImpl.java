// Stand-in for Jetpack Compose runtime's ComposableLambdaImpl: a composable lambda that runs its block
// (Q) with the arguments it is given. P is "tracked"; R and S are the recompose scopes (unused here).
package androidx.compose.runtime.internal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public class ComposableLambdaImpl implements Function2, Function3, Function4 {
    public final int O;
    public boolean P;
    public Object Q;
    public j0.i0_2 R;
    public java.util.List<j0.i0_2> S;

    public ComposableLambdaImpl(int key, Object block, boolean tracked) {
        this.O = key;
        this.Q = block;
        this.P = tracked;
    }

    @Override
    public Object invoke(Object a, Object b) {
        return ((Function2) Q).invoke(a, b);
    }

    @Override
    public Object invoke(Object a, Object b, Object c) {
        return ((Function3) Q).invoke(a, b, c);
    }

    @Override
    public Object invoke(Object a, Object b, Object c, Object d) {
        return ((Function4) Q).invoke(a, b, c, d);
    }
}
