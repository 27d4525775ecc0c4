// Stand-in for Compose foundation's BoxScopeInstance; align(alignment) is Modifier.align.
package androidx.compose.foundation.layout;

public final class BoxScopeInstance {
    public static final BoxScopeInstance INSTANCE = new BoxScopeInstance();

    public v0.l_2 align(v0.d_2 alignment) {
        return v0.i_2.b;
    }
}
