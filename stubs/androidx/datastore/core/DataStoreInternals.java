// Stand-ins for AndroidX DataStore's internal types, which the served jar holds but keeps internal (so they
// can't be named from here): DataStoreImpl (readDataOrHandleCorruption, the coordinator, the in-memory cache),
// its InterProcessCoordinator, DataStoreInMemoryCache and Data state, and the init block that runs under the
// coordinator's lock; compile-only.
package androidx.datastore.core;

public final class DataStoreInternals {
    private DataStoreInternals() {
    }

    public static class DataStoreImpl {
        public final DataStoreInMemoryCache inMemoryCache = new DataStoreInMemoryCache();

        public static Data readDataOrHandleCorruption(DataStoreImpl dataStore, boolean requireLock) {
            return null;
        }

        public InterProcessCoordinator getCoordinator() {
            return null;
        }
    }

    /** lock runs a block under the coordinator's lock. */
    public static class InterProcessCoordinator {
        public Object lock(Object block) {
            return null;
        }
    }

    /** tryUpdate tries to update the cached state. */
    public static class DataStoreInMemoryCache {
        public void tryUpdate(Data data) {
        }
    }

    public static class Data {
    }

    /** The block that reads the initial data under the coordinator's lock. */
    public static class InitDataBlock {
        public InitDataBlock(DataStoreImpl dataStore, Object initializer, Object continuation) {
        }
    }
}
