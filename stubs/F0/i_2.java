// Stand-in for Compose UI's PathNode.Close (F0.i_2.a).
package F0;

public final class i_2 {
    public static final i_2 a = new i_2();
}
