// Stand-in for Compose UI's AndroidComposeView: an Owner (its semantics owner) and a PositionCalculator
// (screenToLocal, localToScreen). The stand-in ComposeView shows plain Android views instead, so no
// AndroidComposeView is ever in a window.
package androidx.compose.ui.platform;

import androidx.compose.ui.node.Owner;
import androidx.compose.ui.input.pointer.PositionCalculator;

public abstract class AndroidComposeView extends android.view.ViewGroup implements Owner, PositionCalculator {
    public AndroidComposeView(android.content.Context context) {
        super(context);
    }

    public long screenToLocal(long positionOnScreen) {
        return positionOnScreen;
    }

    public long localToScreen(long localPosition) {
        return localPosition;
    }
}
