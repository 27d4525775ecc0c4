// Stand-in for Compose foundation's text-handle draw block (T.g1_2); compile-only.
package T;

import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.Path;

public final class g1_2 {
    public g1_2(float radius, Path path, BlendModeColorFilter colorFilter) {
    }
}
