// Stand-in for a CameraX camera state value; compile-only (TaskRunner's library branches).
package z;

public class P_2 {
}
