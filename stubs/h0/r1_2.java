// Stand-in for Material 3's LocalTypography (h0.r1_2.a).
package h0;

public final class r1_2 {
    public static final androidx.compose.runtime.ProvidableCompositionLocal a = new androidx.compose.runtime.ProvidableCompositionLocal(new q1_2());
}
