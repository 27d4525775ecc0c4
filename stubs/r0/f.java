// Stand-in for Jetpack Compose runtime's ComposableLambdaKt.composableLambda (r0.f.b).
package r0;

public final class f {
    private f() {
    }

    public static a_2 b(j0.p_2 composer, int key, Object block) {
        return new a_2(key, block, true);
    }
}
