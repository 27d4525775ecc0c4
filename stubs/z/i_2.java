// Stand-in for a CameraX camera callback (z.i_2); compile-only (TaskRunner's library branches).
package z;

public class i_2 {
}
