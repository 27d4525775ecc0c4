// Stand-in for Compose UI's PathNode.MoveTo (F0.l_2).
package F0;

public final class l_2 {
    public l_2(float x, float y) {
    }
}
