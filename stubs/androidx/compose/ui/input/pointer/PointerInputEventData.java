// Stand-in for Compose UI's PointerInputEventData; compile-only.
package androidx.compose.ui.input.pointer;

public final class PointerInputEventData {
    /**
     * Keeps no arguments, unlike Compose's class.
     */
    public PointerInputEventData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, java.util.List historical, long scrollDelta, long originalEventPosition) {
    }
}
