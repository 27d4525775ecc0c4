// Stand-in for AndroidX FragmentStateManager (U1.J_2): c its fragment; compile-only.
package U1;

public class J_2 {
    public o_2 c;
}
