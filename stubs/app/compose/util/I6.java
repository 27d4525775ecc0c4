// Stand-in for material-icons' cached Filled.QrCodeScanner vector (app.compose.util.I6.a).
package app.compose.util;

public final class I6 {
    public static F0.e_2 a;
}
