// Stand-in for Compose foundation's LazyLayoutItemProvider (lazylayout.ItemProvider); compile-only (a ServiceFactory library role no job reaches).
package lazylayout;

public class ItemProvider {
    public lazykeys.KeyIndexMap keyIndexMap;
}
