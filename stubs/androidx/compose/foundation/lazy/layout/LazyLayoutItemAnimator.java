// Stand-in for Compose foundation's LazyLayoutItemAnimator, only its ItemInfo type; compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.foundation.lazy.layout;

public final class LazyLayoutItemAnimator {
    private LazyLayoutItemAnimator() {
    }

    public static final class ItemInfo {
    }
}
