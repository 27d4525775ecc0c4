// Stand-in for ML Kit's usage logger (r3.N4_2): i last-logged times, e the version task (complete), g app info.
package r3;

public final class N4_2 {
    public final java.util.HashMap i = new java.util.HashMap();
    public final v3.i_2 e = new v3.i_2();
    public final Object g = null;

    public N4_2() {
        e.h("");
    }
}
