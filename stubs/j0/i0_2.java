// Stand-in for Jetpack Compose runtime's RecomposeScopeImpl (j0.i0_2); d is the restart block.
package j0;

public class i0_2 {
    public Object d;
}
