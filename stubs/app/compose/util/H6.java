// Stand-in for material-icons' cached AutoMirrored.Filled.ArrowBack vector (app.compose.util.H6.a).
package app.compose.util;

public final class H6 {
    public static F0.e_2 a;
}
