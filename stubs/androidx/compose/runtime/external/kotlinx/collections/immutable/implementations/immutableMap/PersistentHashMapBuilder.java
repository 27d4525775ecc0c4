// Stand-in for kotlinx.collections.immutable's PersistentHashMapBuilder as shaded into Compose runtime:
// ownership, node and size as the library has them; build() builds. Compile-only: it holds no entries.
package androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.MutabilityOwnership;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public class PersistentHashMapBuilder extends AbstractMap implements PersistentMap.Builder {
    private final PersistentHashMap map;
    public MutabilityOwnership ownership = new MutabilityOwnership();
    public TrieNode node;
    public int size;

    public PersistentHashMapBuilder(PersistentHashMap map) {
        this.map = map;
        this.node = map.node;
        this.size = map.size;
    }

    public PersistentHashMap build() {
        return map;
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
