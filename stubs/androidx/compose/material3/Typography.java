// Stand-in for Material 3's Typography (androidx.compose.material3.Typography): the text styles the code reads.
package androidx.compose.material3;

public final class Typography {
    public final X0.y_2 f = new X0.y_2();
    public final X0.y_2 h_2 = new X0.y_2();
    public final X0.y_2 j = new X0.y_2();
    public final X0.y_2 k = new X0.y_2();
    public final X0.y_2 l = new X0.y_2();
    public final X0.y_2 o = new X0.y_2();
}
