// Stand-in for CameraX view's SurfaceViewImplementation (L.s_2): f its surface request callback; compile-only (TaskRunner's library branches).
package L;

public class s_2 {
    public final r_2 f = new r_2();
}
