// Stand-in for Compose foundation's SelectionHandleInfo; compile-only.
package androidx.compose.foundation.text.selection;

public final class SelectionHandleInfo {
    public SelectionHandleInfo(androidx.compose.foundation.text.Handle handle, long position, int anchor, boolean visible) {
    }
}
