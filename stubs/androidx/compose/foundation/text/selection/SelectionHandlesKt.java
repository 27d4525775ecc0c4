// Stand-in for Compose foundation's SelectionHandleInfoKey.
package androidx.compose.foundation.text.selection;

public final class SelectionHandlesKt {
    public static final V0.s_2 SelectionHandleInfoKey = new V0.s_2();
}
