// Stand-in for Compose UI's ComposeUiNode (P0.j_2); f_2 is its Companion.
package P0;

public final class j_2 {
    public static final j_2 f_2 = new j_2();
}
