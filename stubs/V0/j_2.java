// Stand-in for Compose UI's Modifier.semantics (V0.j_2.a): semantics are not kept, the modifier is passed on.
package V0;

public final class j_2 {
    private j_2() {
    }

    public static v0.l_2 a(v0.l_2 modifier, boolean mergeDescendants, Object properties) {
        return modifier;
    }
}
