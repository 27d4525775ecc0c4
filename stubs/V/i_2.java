// Stand-in for Compose foundation's Arrangement constants (V.i_2): a and c Top, e Center.
package V;

public final class i_2 {
    public static final c_2 a = new c_2();
    public static final c_2 c = new c_2();
    public static final c_2 e = new c_2();

    private i_2() {
    }
}
