// Stand-in for CameraX's ImageAnalysis (x.A_2): n lock, m the analyzer holder, o the subscribed analyzer;
// m() notifyActive.
package x;

public class A_2 {
    public final Object n = new Object();
    public final D_2 m = new D_2();
    public Object o;

    public A_2(z.H_2 config) {
    }

    public void m() {
    }
}
