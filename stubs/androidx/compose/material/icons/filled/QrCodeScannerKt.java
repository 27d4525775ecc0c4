// Stand-in for material-icons' cached Filled.QrCodeScanner vector (androidx.compose.material.icons.filled.QrCodeScannerKt.a).
package androidx.compose.material.icons.filled;

public final class QrCodeScannerKt {
    public static F0.e_2 a;
}
