// Stand-in for Compose UI's SemanticsPropertyReceiver (V0.i_2); e(key, value) is set (not kept).
package V0;

public class i_2 {
    public void e(s_2 key, Object value) {
    }
}
