// Stand-in for Compose foundation's BoxScopeInstance under its shrunk name (a_2.a); a(alignment) is Modifier.align.
package androidx.compose.foundation.layout;

public final class a_2 {
    public static final a_2 a = new a_2();

    public v0.l_2 a(v0.d_2 alignment) {
        return v0.i_2.b;
    }
}
