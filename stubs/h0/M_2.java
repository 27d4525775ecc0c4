// Stand-in for Material 3's LocalColorScheme (h0.M_2.a).
package h0;

public final class M_2 {
    public static final j0.I0_2 a = new j0.I0_2(new K_2());
}
