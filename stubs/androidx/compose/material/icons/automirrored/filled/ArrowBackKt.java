// Stand-in for material-icons' cached AutoMirrored.Filled.ArrowBack vector.
package androidx.compose.material.icons.automirrored.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ArrowBackKt {
    public static ImageVector _arrowBack;
}
