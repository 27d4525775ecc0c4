// Stand-in for Compose foundation's LazyLayoutMeasuredItem (lazylayout.MeasuredItem); compile-only (a ServiceFactory library role no job reaches).
package lazylayout;

public class MeasuredItem {
    public Object key;
    public java.util.List<Placeable> placeables = new java.util.ArrayList<>();
    public int mainAxisSizeWithSpacings;
    public int mainAxisOffset;
    public boolean isVertical;
    public boolean nonScrollableItem;

    public long getOffset(int index) {
        return 0L;
    }

    public void position(int mainAxisOffset, int layoutWidth, int layoutHeight) {
    }
}
