// Stand-in for a CameraX camera with its listener registry (q.j_2.j0); compile-only (TaskRunner's library branches).
package q;

public class j_2 {
    public final L.c_2 j0 = new L.c_2();
}
