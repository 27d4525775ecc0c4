// Stand-in for Compose UI's PathBuilder (F0.f): moveTo g, verticalLineToRelative i, horizontalLineToRelative e,
// horizontalLineTo d, verticalLineTo h, lineTo f, close a; O is the node list (not recorded here).
package F0;

public final class f {
    public final java.util.ArrayList O = new java.util.ArrayList();

    public void g(float x, float y) {
    }

    public void i(float dy) {
    }

    public void e(float dx) {
    }

    public void d(float x) {
    }

    public void h(float y) {
    }

    public void f(float x, float y) {
    }

    public void a() {
    }
}
