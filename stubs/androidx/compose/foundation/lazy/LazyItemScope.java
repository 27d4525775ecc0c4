// Stand-in for Compose foundation's LazyItemScope, the scope passed to item contents.
package androidx.compose.foundation.lazy;

public class LazyItemScope {
    public static final LazyItemScope INSTANCE = new LazyItemScope();
}
