// Stand-in for kotlinx.collections.immutable's PersistentHashMap as shaded into Compose runtime (o0.c_2): O the
// root node; a_4()/g() give a builder. Compile-only: it holds no entries.
package o0;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public class c_2 extends AbstractMap {
    public final l_2 O;
    public final int P;

    public c_2(l_2 node, int size) {
        this.O = node;
        this.P = size;
    }

    public e_2 a_4() {
        return new e_2(this);
    }

    public m0.d_2 g() {
        return a_4();
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
