// Stand-in for CameraX's OptionsBundle (z.V_2): i(bundle) is from().
package z;

public class V_2 {
    public final java.util.Map<Object, Object> a;

    public V_2(java.util.Map<Object, Object> options) {
        this.a = options;
    }

    public static V_2 i(T_2 bundle) {
        return new V_2(new java.util.HashMap<>(bundle.a));
    }
}
