// Stand-in for Compose UI's Modifier.testTag (Q0.L_2.v).
package Q0;

public final class L_2 {
    private L_2() {
    }

    public static v0.l_2 v(v0.l_2 modifier, String tag) {
        return modifier.e(new v0.i_2(tag, null, null));
    }
}
