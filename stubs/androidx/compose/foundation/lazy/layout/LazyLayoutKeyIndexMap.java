// Stand-in for Compose foundation's LazyLayoutKeyIndexMap; compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.foundation.lazy.layout;

public interface LazyLayoutKeyIndexMap {
    int getIndex(Object key);
}
