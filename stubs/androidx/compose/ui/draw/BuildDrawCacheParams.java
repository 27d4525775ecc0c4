// Stand-in for Compose UI's BuildDrawCacheParams: getSize() the packed size; compile-only.
package androidx.compose.ui.draw;

public class BuildDrawCacheParams {
    public long getSize() {
        return 0L;
    }
}
