// Stand-in for Compose foundation's createHandleImage (the selection/cursor handle's shape, a circle with one
// square corner, for a radius); compile-only.
package androidx.compose.foundation.text.selection;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.ImageBitmap;

public final class AndroidSelectionHandles_androidKt {
    private AndroidSelectionHandles_androidKt() {
    }

    public static ImageBitmap createHandleImage(CacheDrawScope drawScope, float radius) {
        return new ImageBitmap();
    }
}
