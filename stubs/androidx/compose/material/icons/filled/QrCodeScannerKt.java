// Stand-in for material-icons' cached Filled.QrCodeScanner vector.
package androidx.compose.material.icons.filled;

public final class QrCodeScannerKt {
    public static F0.e_2 _qrCodeScanner;
}
