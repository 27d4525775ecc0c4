// Stand-in for Compose foundation's cursor-handle draw block (the onDrawWithContent lambda of drawCursorHandle,
// drawing the handle image with a colour filter); compile-only.
package androidx.compose.foundation.text;

public final class CursorHandleDrawBlock {
    public CursorHandleDrawBlock(float radius, B0.e_2 handleImage, B0.k_2 colorFilter) {
    }
}
