// Stand-in for Jetpack Compose runtime's ComposableLambdaKt.composableLambda under its shrunk name app.compose.f.
package app.compose;

public final class f {
    private f() {
    }

    public static r0.a_2 b(j0.p_2 composer, int key, Object block) {
        return r0.f.b(composer, key, block);
    }
}
