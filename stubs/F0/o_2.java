// Stand-in for Compose UI's PathNode.RelativeVerticalTo (F0.o_2).
package F0;

public final class o_2 {
    public o_2(float v) {
    }
}
