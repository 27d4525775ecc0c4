// Stand-in for Material 3's LocalTypography (h0.r1_2.a).
package h0;

public final class r1_2 {
    public static final j0.I0_2 a = new j0.I0_2(new q1_2());
}
