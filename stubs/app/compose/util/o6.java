// Stand-in for Compose foundation's drawing helper that builds a circle path (app.compose.util.o6.d); compile-only.
package app.compose.util;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.Path;

public final class o6 {
    private o6() {
    }

    public static Path d(CacheDrawScope drawScope, float radius) {
        return new Path();
    }
}
