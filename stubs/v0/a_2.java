// Stand-in for Compose UI's Alignment.Companion constants (v0.a_2): O TopStart, Q Center, R BottomCenter,
// S TopEnd (Alignment); T CenterVertically (Vertical); V Start, W CenterHorizontally (Horizontal).
package v0;

public final class a_2 {
    public static final d_2 O = new d_2();
    public static final d_2 Q = new d_2();
    public static final d_2 R = new d_2();
    public static final d_2 S = new d_2();
    public static final c_2 T = new c_2();
    public static final b_2 V = new b_2();
    public static final b_2 W = new b_2();

    private a_2() {
    }
}
