// Stand-in for kotlinx.collections.immutable's PersistentHashMap as shaded into Compose runtime: node is the
// root node; builder() gives a builder, persistentMapBuilder() the same typed as PersistentMap.Builder (the
// library's bridge of builder()). Compile-only: it holds no entries.
package androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public class PersistentHashMap extends AbstractMap implements PersistentMap {
    public final TrieNode node;
    public final int size;

    public PersistentHashMap(TrieNode node, int size) {
        this.node = node;
        this.size = size;
    }

    public PersistentHashMapBuilder builder() {
        return new PersistentHashMapBuilder(this);
    }

    public PersistentMap.Builder persistentMapBuilder() {
        return builder();
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
