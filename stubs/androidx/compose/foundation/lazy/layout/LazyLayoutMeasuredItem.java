// Stand-in for Compose foundation's LazyLayoutMeasuredItem; compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.foundation.lazy.layout;

import androidx.compose.ui.layout.Placeable;

public class LazyLayoutMeasuredItem {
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
