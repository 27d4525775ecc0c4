// Stand-in for Compose foundation's cursor-handle draw block (the onDrawWithContent lambda of drawCursorHandle,
// drawing the handle image with a colour filter); compile-only.
package androidx.compose.foundation.text;

import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;

public final class CursorHandleDrawBlock {
    public CursorHandleDrawBlock(float radius, ImageBitmap handleImage, BlendModeColorFilter colorFilter) {
    }
}
