// Stand-in for the restart lambda of Compose foundation's Canvas.
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

public final class ComposableRestart {
    public ComposableRestart(int changed, int variant, Modifier modifier, kotlin.jvm.functions.Function1 onDraw) {
    }
}
