// Stand-in for Compose foundation's text-handle draw block (androidx.compose.foundation.text.CursorHandleDrawBlock); compile-only.
package androidx.compose.foundation.text;

public final class CursorHandleDrawBlock {
    public CursorHandleDrawBlock(float radius, B0.e_2 path, B0.k_2 colorFilter) {
    }
}
