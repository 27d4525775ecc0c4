// Stand-in for Compose UI's PathNode.HorizontalTo (F0.j_2).
package F0;

public final class j_2 {
    public j_2(float v) {
    }
}
