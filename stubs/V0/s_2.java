// Stand-in for Compose UI's SemanticsPropertyKey (V0.s_2); a(receiver, value) is setValue (not kept).
package V0;

public class s_2 {
    public void a(i_2 receiver, Object value) {
    }
}
