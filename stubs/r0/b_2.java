// Stand-in for Jetpack Compose runtime's IntRef (r0.b_2): a is the value.
package r0;

public class b_2 {
    public int a;
}
