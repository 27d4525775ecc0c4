// Stand-in for Compose foundation's item animator comparators (lazylayout.ItemComparator); compile-only (a ServiceFactory library role no job reaches).
package lazylayout;

public final class ItemComparator implements java.util.Comparator<MeasuredItem> {
    private final lazykeys.KeyIndexMap keyIndexMap;

    public ItemComparator(lazykeys.KeyIndexMap keyIndexMap, int variant) {
        this.keyIndexMap = keyIndexMap;
    }

    @Override
    public int compare(MeasuredItem a, MeasuredItem b) {
        return Integer.compare(keyIndexMap.getIndex(a.key), keyIndexMap.getIndex(b.key));
    }
}
