// Stand-in for Jetpack Compose runtime's RecomposeScopeImpl (j0.i0_2): d the restart block, b its owner
// (q(scope, instance) invalidates), c its anchor, a() whether it is valid. The stand-in composer gives no scopes.
package j0;

public class i0_2 {
    public interface Owner {
        Object q(i0_2 scope, Object instance);
    }

    public Object d;
    public Owner b;
    public c_2 c;

    public boolean a() {
        return false;
    }
}
