// Stand-in for material-icons' cached Filled.QrCodeScanner vector (app.compose.util.I6.a).
package app.compose.util;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class I6 {
    public static ImageVector a;
}
