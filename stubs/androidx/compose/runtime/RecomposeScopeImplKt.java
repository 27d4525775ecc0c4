// Stand-in for Jetpack Compose runtime's RecomposeScopeImplKt.updateChangedFlags (identity here).
package androidx.compose.runtime;

public final class RecomposeScopeImplKt {
    private RecomposeScopeImplKt() {
    }

    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
