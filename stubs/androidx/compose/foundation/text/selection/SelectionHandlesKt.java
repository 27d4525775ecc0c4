// Stand-in for Compose foundation's SelectionHandleInfoKey (androidx.compose.foundation.text.selection.SelectionHandlesKt.c).
package androidx.compose.foundation.text.selection;

public final class SelectionHandlesKt {
    public static final V0.s_2 c = new V0.s_2();
}
