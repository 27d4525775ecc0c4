// Stand-in for Compose foundation's LazyLayoutMeasuredItemProvider (lazylayout.MeasuredItemProvider); compile-only (a ServiceFactory library role no job reaches).
package lazylayout;

public class MeasuredItemProvider {
    public ItemProvider itemProvider = new ItemProvider();

    public MeasuredItem getAndMeasure(int index) {
        return new MeasuredItem();
    }
}
