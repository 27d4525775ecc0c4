// Stand-in for Compose foundation's LazyItemScope (androidx.compose.foundation.lazy.LazyItemScope).
package androidx.compose.foundation.lazy;

public class LazyItemScope {
    public static final LazyItemScope a = new LazyItemScope();
}
