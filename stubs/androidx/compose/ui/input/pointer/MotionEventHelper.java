// Stand-in for Compose UI's MotionEventHelper (toRawOffset: the raw position of a pointer, API 29+); compile-only.
package androidx.compose.ui.input.pointer;

import androidx.compose.ui.geometry.OffsetKt;

public final class MotionEventHelper {
    public static final MotionEventHelper INSTANCE = new MotionEventHelper();

    public long toRawOffset(android.view.MotionEvent event, int index) {
        return OffsetKt.Offset(event.getRawX(index), event.getRawY(index));
    }
}
