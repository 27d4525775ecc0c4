// Stand-in for a CameraX capture request bundle; compile-only (TaskRunner's library branches).
package H;

public class p_2 {
}
