// Stand-in for Jetpack Compose runtime's RecomposeScopeOwner: invalidate(scope, instance) asks for a new pass of the scope.
package androidx.compose.runtime;

public interface RecomposeScopeOwner {
    Object invalidate(RecomposeScopeImpl scope, Object instance);
}
