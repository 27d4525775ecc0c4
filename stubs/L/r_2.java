// Stand-in for CameraX view's SurfaceViewImplementation surface request callback (L.r_2); compile-only (TaskRunner's library branches).
package L;

public class r_2 {
    public static class Owner {
        public android.view.SurfaceView e;
    }

    public android.util.Size a;
    public x.f0 b;
    public H.e_2 d;
    public boolean f;
    public boolean g;
    public Owner h = new Owner();

    public void a() {
    }

    public boolean b() {
        return false;
    }
}
