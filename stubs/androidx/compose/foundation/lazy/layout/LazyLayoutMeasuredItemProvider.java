// Stand-in for Compose foundation's LazyLayoutMeasuredItemProvider (androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItemProvider); compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.foundation.lazy.layout;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem;

public class LazyLayoutMeasuredItemProvider {
    public LazyLayoutItemProvider itemProvider = new LazyLayoutItemProvider();

    public LazyLayoutMeasuredItem getAndMeasure(int index) {
        return new LazyLayoutMeasuredItem();
    }
}
