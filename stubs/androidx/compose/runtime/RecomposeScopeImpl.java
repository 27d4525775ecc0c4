// Stand-in for Jetpack Compose runtime's RecomposeScopeImpl: block is the restart block, owner invalidates it,
// anchor is its place in the slot table, getValid() whether it is valid. The stand-in composer gives no scopes.
package androidx.compose.runtime;

public class RecomposeScopeImpl {
    public Object block;
    public RecomposeScopeOwner owner;
    public Anchor anchor;

    public boolean getValid() {
        return false;
    }
}
