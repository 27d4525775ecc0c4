// Stand-in for Compose foundation's LazyLayoutMeasuredItemProvider; compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.foundation.lazy.layout;

public class LazyLayoutMeasuredItemProvider {
    public LazyLayoutItemProvider itemProvider = new LazyLayoutItemProvider();

    public LazyLayoutMeasuredItem getAndMeasure(int index) {
        return new LazyLayoutMeasuredItem();
    }
}
