// Stand-in for a CameraX camera state value (z.P_2); compile-only (TaskRunner's library branches).
package z;

public class P_2 {
}
