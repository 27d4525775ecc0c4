package app.monitor;

/**
 * Coroutine block that empties the whole preferences object it receives.
 */
public final class ClearPagesJob extends a4.i_2 implements h4.e_2 {
    public Object prefs;

    public ClearPagesJob(int arity, Y3.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Y3.d_2 q(Y3.d_2 completion, Object value) {
        ClearPagesJob clearPagesJob = new ClearPagesJob(2, completion);
        clearPagesJob.prefs = value;
        return clearPagesJob;
    }

    @Override
    public final Object h(Object value, Object completion) {
        P1.b_2 preferences = (P1.b_2) value;
        ClearPagesJob clearPagesJob = (ClearPagesJob) q((Y3.d_2) completion, preferences);
        U3.y_2 unit = U3.y_2.a;
        clearPagesJob.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        U3.a_2.e(result);
        P1.b_2 preferences = (P1.b_2) this.prefs;
        // This removes every key, including the location choice. ResetPrefsJob removes only the
        // bridge keys.
        preferences.b();
        preferences.a.clear();
        return U3.y_2.a;
    }
}
