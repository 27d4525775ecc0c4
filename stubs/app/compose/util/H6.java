// Stand-in for material-icons' cached AutoMirrored.Filled.ArrowBack vector (app.compose.util.H6.a).
package app.compose.util;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class H6 {
    public static ImageVector a;
}
