// Stand-in for Compose UI's PathNode.RelativeLineTo (F0.n_2).
package F0;

public final class n_2 {
    public n_2(float x, float y) {
    }
}
