// Stand-in for CameraX's MutableOptionsBundle (z.T_2): r(option, value) is insertOption.
package z;

public class T_2 {
    public final java.util.Map<Object, Object> a = new java.util.HashMap<>();

    public void r(c_2 option, Object value) {
        a.put(option, value);
    }
}
