// Stand-in for Compose foundation's LazyLayoutKeyIndexMap (lazykeys.KeyIndexMap); compile-only (a ServiceFactory library role no job reaches).
package lazykeys;

public interface KeyIndexMap {
    int getIndex(Object key);
}
