// Stand-in for Compose foundation's item animator comparators (by the items' key index); compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.foundation.lazy.layout;

public final class KeyIndexComparator implements java.util.Comparator<LazyLayoutMeasuredItem> {
    private final LazyLayoutKeyIndexMap keyIndexMap;

    public KeyIndexComparator(LazyLayoutKeyIndexMap keyIndexMap, int variant) {
        this.keyIndexMap = keyIndexMap;
    }

    @Override
    public int compare(LazyLayoutMeasuredItem a, LazyLayoutMeasuredItem b) {
        return Integer.compare(keyIndexMap.getIndex(a.key), keyIndexMap.getIndex(b.key));
    }
}
