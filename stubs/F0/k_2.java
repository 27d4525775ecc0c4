// Stand-in for Compose UI's PathNode.LineTo (F0.k_2).
package F0;

public final class k_2 {
    public k_2(float x, float y) {
    }
}
