// Stand-in for Compose foundation's LazyLayoutItemProvider (androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider); compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.foundation.lazy.layout;

public class LazyLayoutItemProvider {
    public androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap keyIndexMap;
}
