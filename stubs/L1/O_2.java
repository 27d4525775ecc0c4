// Stand-in for AndroidX DataStore's DataStoreImpl (L1.O_2; internal in the served jar): c reads the data, d the coordinator, U the in-memory cache; compile-only.
package L1;

public class O_2 {
    public final Cache U = new Cache();

    public static c_2 c(O_2 dataStore, boolean requireLock) {
        return null;
    }

    public Coordinator d() {
        return null;
    }

    /** The InterProcessCoordinator: b runs a block under its lock. */
    public static class Coordinator {
        public Object b(Object block) {
            return null;
        }
    }

    /** The DataStoreInMemoryCache: D tries to update it. */
    public static class Cache {
        public void D(c_2 data) {
        }
    }
}
