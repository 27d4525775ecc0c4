package app.compose;

import androidx.compose.runtime.State;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;

import java.util.Map;

import o0.l_2;

public final class PersistentHashMap extends o0.c_2 implements PersistentCompositionLocalMap {
    /**
     * Shared empty map that every empty starting point can reuse.
     */
    public static final PersistentHashMap EMPTY = new PersistentHashMap(l_2.e, 0);

    public PersistentHashMap(l_2 node, int size) {
        super(node, size);
    }

    @Override
    public final o0.e_2 a_4() {
        // persistentMap is set at once because the builder's f() dereferences it.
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
        if (!(value instanceof State)) {
            return false;
        }
        return super.containsValue((State) value);
    }

    @Override
    public final m0.d_2 g() {
        // Same as a_4: every call gives a fresh builder seeded with this map.
        PersistentHashMapBuilder builder = new PersistentHashMapBuilder(this);
        builder.persistentMap = this;
        return builder;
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
}
