// Stand-in for CameraX's SurfaceRequest (x.f0): b resolution, c() willNotProvideSurface, g the surface future completer (a(result)); compile-only (TaskRunner's library branches).
package x;

public class f0 {
    public static class Completer {
        public boolean a(Object result) {
            return true;
        }
    }

    public android.util.Size b;
    public final Completer g = new Completer();

    public void c() {
    }
}
