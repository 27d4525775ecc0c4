// Stand-in for Compose UI's CacheDrawScope: cacheParams (its getSize() the size to draw in) and onDrawBehind;
// compile-only (FilterFunction's drawing branch).
package androidx.compose.ui.draw;

public class CacheDrawScope {
    public final BuildDrawCacheParams cacheParams = new BuildDrawCacheParams();

    public Object onDrawBehind(Object block) {
        return block;
    }
}
