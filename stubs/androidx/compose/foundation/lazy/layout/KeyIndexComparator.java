// Stand-in for Compose foundation's item animator comparators (androidx.compose.foundation.lazy.layout.KeyIndexComparator); compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.foundation.lazy.layout;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem;

public final class KeyIndexComparator implements java.util.Comparator<LazyLayoutMeasuredItem> {
    private final androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap keyIndexMap;

    public KeyIndexComparator(androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap keyIndexMap, int variant) {
        this.keyIndexMap = keyIndexMap;
    }

    @Override
    public int compare(LazyLayoutMeasuredItem a, LazyLayoutMeasuredItem b) {
        return Integer.compare(keyIndexMap.getIndex(a.key), keyIndexMap.getIndex(b.key));
    }
}
