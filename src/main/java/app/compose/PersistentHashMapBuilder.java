package app.compose;

import j0.H0_2;
import j0.g0_2;

import o0.l_2;

/**
 * Mutable builder for PersistentHashMap, with g0_2 keys and H0_2 values. f() yields the persistent
 * result.
 */
public final class PersistentHashMapBuilder extends o0.e_2 {
    public PersistentHashMap persistentMap;

    public PersistentHashMapBuilder(o0.c_2 map) {
        super(map);
    }

    @Override
    public final PersistentHashMap f() {
        PersistentHashMap persistentHashMap;
        l_2 node = this.Q;
        PersistentHashMap persistentHashMap2 = this.persistentMap;
        // Rebuild only when the root node changed since the last build
        if (node != persistentHashMap2.O) {
            this.P = new q0.b_2();
            persistentHashMap = new PersistentHashMap(this.Q, this.T);
        } else {
            // With the root unchanged, repeated calls without edits return the same map instance.
            persistentHashMap = persistentHashMap2;
        }
        // persistentMap must already be non-null when f runs, because it is dereferenced above.
        // a_4 and g set it right after construction.
        this.persistentMap = persistentHashMap;
        return persistentHashMap;
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A key of another type can't be stored, so the typed lookup is skipped.
        if (!(obj instanceof g0_2)) {
            return false;
        }
        return super.containsKey((g0_2) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof H0_2)) {
            return false;
        }
        return super.containsValue((H0_2) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof g0_2)) {
            return null;
        }
        return (H0_2) super.get((g0_2) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof g0_2)) {
            return obj2;
        }
        return (H0_2) super.getOrDefault((g0_2) obj, (H0_2) obj2);
    }

    @Override
    public final Object remove(Object obj) {
        // Removing a key of another type changes nothing and returns null.
        if (!(obj instanceof g0_2)) {
            return null;
        }
        return (H0_2) super.remove((g0_2) obj);
    }
}
