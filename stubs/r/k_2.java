// Stand-in for CameraX camera2's capture session wrapper (r.k_2): a its callback; compile-only (TaskRunner's library branches).
package r;

public class k_2 {
    public Object a;
}
