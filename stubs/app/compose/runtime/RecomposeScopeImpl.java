// Stand-in for Compose runtime's RecomposeScopeImpl under the name app.compose.runtime.RecomposeScopeImpl.
package app.compose.runtime;

public class RecomposeScopeImpl extends j0.i0_2 {
    public Object block;
}
