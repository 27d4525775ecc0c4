// Stand-in for Compose foundation's SelectionHandleInfo (d0.y_2); compile-only.
package d0;

public final class y_2 {
    public y_2(b0.H_2 handle, long position, int anchor, boolean visible) {
    }
}
