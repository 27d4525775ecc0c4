// Stand-in for Compose foundation's LazyLayoutItemProvider; compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.foundation.lazy.layout;

public class LazyLayoutItemProvider {
    public LazyLayoutKeyIndexMap keyIndexMap;
}
