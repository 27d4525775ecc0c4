// Stand-in for a CameraX listener registry (L.c_2): b the listeners, c their executors; compile-only (TaskRunner's library branches).
package L;

public class c_2 {
    public final Object b = new java.util.HashSet();
    public final Object c = new android.util.ArrayMap();
}
