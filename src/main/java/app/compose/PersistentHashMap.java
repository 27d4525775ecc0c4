/*
 * Persistent map from CompositionLocal keys to State values, built on the library's trie-based
 * PersistentHashMap. The lookup overrides reject keys or values of other types before the typed
 * superclass call runs. builder and persistentMapBuilder both seed a PersistentHashMapBuilder with
 * this map and record it in the builder's persistentMap field. That builder's build compares its
 * root node with this map's root, so it can hand back this same instance when nothing was edited.
 */
package app.compose;

import androidx.compose.runtime.State;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;

import java.util.Map;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode;

public final class PersistentHashMap extends androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap implements PersistentCompositionLocalMap {
    /**
     * Shared empty instance, with the empty trie root and size 0.
     */
    public static final PersistentHashMap EMPTY = new PersistentHashMap(TrieNode.EMPTY, 0);

    public PersistentHashMap(TrieNode node, int size) {
        super(node, size);
    }

    @Override
    public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder builder() {
        // persistentMap is set at once because the builder's build() dereferences it.
        PersistentHashMapBuilder builder = new PersistentHashMapBuilder(this);
        builder.persistentMap = this;
        return builder;
    }

    @Override
    public final boolean containsKey(Object key) {
        // A non-CompositionLocal key can't be stored here, so it reports absent without reaching the typed
        // lookup.
        if (!(key instanceof CompositionLocal)) {
            return false;
        }
        return super.containsKey((CompositionLocal) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        // A value that isn't a State can't be stored, so it is reported absent.
        if (!(value instanceof State)) {
            return false;
        }
        return super.containsValue((State) value);
    }

    @Override
    public final PersistentMap.Builder persistentMapBuilder() {
        // Same as builder: every call gives a fresh builder seeded with this map.
        PersistentHashMapBuilder builder = new PersistentHashMapBuilder(this);
        builder.persistentMap = this;
        return builder;
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof CompositionLocal)) {
            // A non-CompositionLocal key gives null, the same result as a missing key.
            return null;
        }
        return (State) super.get((CompositionLocal) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof CompositionLocal)) {
            // The caller's default comes back untouched for a foreign key. Otherwise the default
            // is cast to State, so a default of another type fails with ClassCastException.
            return defaultValue;
        }
        return (State) super.getOrDefault((CompositionLocal) key, (State) defaultValue);
    }
}
