package app.compose;

import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocal;

import o0.l_2;

/**
 * Mutable builder for PersistentHashMap, with CompositionLocal keys and State values. f() yields the persistent
 * result.
 */
public final class PersistentHashMapBuilder extends o0.e_2 {
    public PersistentHashMap persistentMap;

    public PersistentHashMapBuilder(o0.c_2 map) {
        super(map);
    }

    @Override
    public final PersistentHashMap f() {
        PersistentHashMap result;
        l_2 node = this.Q;
        PersistentHashMap previous = this.persistentMap;
        // Rebuild only when the root node changed since the last build
        if (node != previous.O) {
            this.P = new q0.b_2();
            result = new PersistentHashMap(this.Q, this.T);
        } else {
            // With the root unchanged, repeated calls without edits return the same map instance.
            result = previous;
        }
        // persistentMap must already be non-null when f runs, because it is dereferenced above.
        // a_4 and g set it right after construction.
        this.persistentMap = result;
        return result;
    }

    @Override
    public final boolean containsKey(Object key) {
        // A key of another type can't be stored, so the typed lookup is skipped.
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
        // Removing a key of another type changes nothing and returns null.
        if (!(key instanceof CompositionLocal)) {
            return null;
        }
        return (State) super.remove((CompositionLocal) key);
    }
}
