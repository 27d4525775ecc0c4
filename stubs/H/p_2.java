// Stand-in for a CameraX capture request bundle (H.p_2); compile-only (TaskRunner's library branches).
package H;

public class p_2 {
}
