// Stand-in for kotlinx.collections.immutable's PersistentHashMapBuilder as shaded into Compose runtime (o0.e_2):
// P ownership, Q node, T size; f() builds. Compile-only: it holds no entries.
package o0;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public class e_2 extends AbstractMap implements m0.d_2 {
    private final c_2 map;
    public q0.b_2 P = new q0.b_2();
    public l_2 Q;
    public int T;

    public e_2(c_2 map) {
        this.map = map;
        this.Q = map.O;
        this.T = map.P;
    }

    public c_2 f() {
        return map;
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
