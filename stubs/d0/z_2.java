// Stand-in for Compose foundation's SelectionHandleInfoKey (d0.z_2.c).
package d0;

public final class z_2 {
    public static final V0.s_2 c = new V0.s_2();
}
