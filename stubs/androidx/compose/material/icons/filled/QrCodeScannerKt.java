// Stand-in for material-icons' cached Filled.QrCodeScanner vector.
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class QrCodeScannerKt {
    public static ImageVector _qrCodeScanner;
}
