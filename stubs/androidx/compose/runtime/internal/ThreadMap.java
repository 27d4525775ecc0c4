// Stand-in for Jetpack Compose runtime's ThreadMap; compile-only.
package androidx.compose.runtime.internal;

public final class ThreadMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public ThreadMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }
}
