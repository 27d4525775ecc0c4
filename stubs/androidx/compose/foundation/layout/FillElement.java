// Stand-in for Compose foundation's FillElement (fillMaxWidth / fillMaxSize modifier).
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class FillElement implements Modifier {
}
