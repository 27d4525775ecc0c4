// Stand-in for Compose UI's PointerInputEventData (K0.u_2); compile-only.
package K0;

public final class u_2 {
    public u_2(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, java.util.List historical, long scrollDelta, long originalEventPosition) {
    }
}
