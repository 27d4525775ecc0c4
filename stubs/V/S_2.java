// Stand-in for Compose foundation's RowScope (V.S_2); a is the scope passed to button contents.
package V;

public final class S_2 {
    public static final S_2 a = new S_2();
}
