// Stand-in for AndroidX FragmentManagerViewModel (U1.G_2): g removes a retained fragment; compile-only.
package U1;

public class G_2 {
    public void g(o_2 fragment) {
    }
}
