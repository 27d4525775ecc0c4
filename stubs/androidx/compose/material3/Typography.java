// Stand-in for Material 3's Typography: the text styles the code reads.
package androidx.compose.material3;

public final class Typography {
    public final X0.y_2 headlineSmall = new X0.y_2();
    public final X0.y_2 titleMedium = new X0.y_2();
    public final X0.y_2 bodyLarge = new X0.y_2();
    public final X0.y_2 bodyMedium = new X0.y_2();
    public final X0.y_2 bodySmall = new X0.y_2();
    public final X0.y_2 labelSmall = new X0.y_2();
}
