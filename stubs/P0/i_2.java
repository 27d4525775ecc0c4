// Stand-in for Compose UI's ComposeUiNode.Companion members (P0.i_2): b Constructor,
// d SetResolvedCompositionLocals, e SetMeasurePolicy, f SetCompositeKeyHash.
package P0;

public final class i_2 {
    public static final n_2 b = new n_2();
    public static final h d = new h();
    public static final h e = new h();
    public static final h f = new h();

    private i_2() {
    }
}
