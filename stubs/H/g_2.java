// Stand-in for a CameraX camera session state holder: j whether it is open; compile-only (TaskRunner's library branches).
package H;

public class g_2 {
    public boolean j;
}
