// Stand-in for ML Kit's usage logger (r3.N4_2): i last-logged times, e the version task (complete), g app info.
package r3;

public final class N4_2 {
    public final java.util.HashMap i = new java.util.HashMap();
    public final com.google.android.gms.tasks.TaskImpl e = new com.google.android.gms.tasks.TaskImpl();
    public final Object g = null;

    public N4_2() {
        e.setResult("");
    }
}
