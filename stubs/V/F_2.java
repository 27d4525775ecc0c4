// Stand-in for Compose foundation's composed-modifier factory lambda (V.F_2, window insets padding): gives the
// modifier back unchanged.
package V;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class F_2 extends Lambda implements Function3 {
    public F_2(int arity, int variant) {
        super(3);
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        return modifier;
    }
}
