// Stand-in for CameraX's surface-request result listener (H.e_2); compile-only (TaskRunner's library branches).
package H;

public class e_2 {
}
