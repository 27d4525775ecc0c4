/*
 * Mutable working copy of the CompositionLocal map. Edits change the inherited trie node and size,
 * and build turns them back into a PersistentHashMap. persistentMap tracks the last map handed
 * out, so repeated builds without edits return one shared instance.
 */
package app.compose;

import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocal;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode;
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.MutabilityOwnership;

/**
 * Mutable builder for PersistentHashMap, with CompositionLocal keys and State values. build() yields the persistent
 * result.
 */
public final class PersistentHashMapBuilder extends androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder {
    /**
     * Last map this builder was seeded with or produced. build returns it again while the root
     * node is unchanged.
     */
    public PersistentHashMap persistentMap;

    public PersistentHashMapBuilder(androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap map) {
        super(map);
    }

    @Override
    public final PersistentHashMap build() {
        PersistentHashMap result;
        TrieNode node = this.node;
        PersistentHashMap previous = this.persistentMap;
        // Rebuild only when the root node changed since the last build
        if (node != previous.node) {
            // A new MutabilityOwnership ends this builder's claim on the nodes now handed to the
            // result, so later edits copy those nodes instead of changing the built map.
            this.ownership = new MutabilityOwnership();
            result = new PersistentHashMap(this.node, this.size);
        } else {
            // Example: seeded from map M with no puts, build returns M itself. After one put the
            // root differs, and a new map with the new size is returned.
            result = previous;
        }
        // persistentMap must already be non-null when build runs, because it is dereferenced above.
        // builder and persistentMapBuilder set it right after construction.
        this.persistentMap = result;
        return result;
    }

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof CompositionLocal)) {
            return false;
        }
        return super.containsKey((CompositionLocal) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof State)) {
            return false;
        }
        return super.containsValue((State) value);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof CompositionLocal)) {
            return null;
        }
        return (State) super.get((CompositionLocal) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof CompositionLocal)) {
            return defaultValue;
        }
        return (State) super.getOrDefault((CompositionLocal) key, (State) defaultValue);
    }

    @Override
    public final Object remove(Object key) {
        if (!(key instanceof CompositionLocal)) {
            return null;
        }
        // Removing with a non-CompositionLocal key changes nothing and returns null.
        return (State) super.remove((CompositionLocal) key);
    }
}
