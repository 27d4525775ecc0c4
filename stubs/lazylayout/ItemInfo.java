// Stand-in for Compose foundation's LazyLayoutItemAnimator.ItemInfo (lazylayout.ItemInfo); compile-only (a ServiceFactory library role no job reaches).
package lazylayout;

public final class ItemInfo {
}
