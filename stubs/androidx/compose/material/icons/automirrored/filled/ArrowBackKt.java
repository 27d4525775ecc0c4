// Stand-in for material-icons' cached AutoMirrored.Filled.ArrowBack vector.
package androidx.compose.material.icons.automirrored.filled;

public final class ArrowBackKt {
    public static F0.e_2 _arrowBack;
}
