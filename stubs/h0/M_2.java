// Stand-in for Material 3's LocalColorScheme (h0.M_2.a).
package h0;

public final class M_2 {
    public static final androidx.compose.runtime.ProvidableCompositionLocal a = new androidx.compose.runtime.ProvidableCompositionLocal(new K_2());
}
