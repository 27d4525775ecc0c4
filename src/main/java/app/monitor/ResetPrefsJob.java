package app.monitor;

import app.core.ServiceFactory;

/**
 * Removes exactly the four keys SaveBridgePrefs writes and leaves the location keys in place.
 */
public final class ResetPrefsJob extends a4.i_2 implements h4.e_2 {
    public Object prefs;
    public final ServiceFactory store;

    public ResetPrefsJob(ServiceFactory serviceFactory, Y3.d_2 completion) {
        super(2, completion);
        this.store = serviceFactory;
    }

    @Override
    public final Y3.d_2 q(Y3.d_2 completion, Object value) {
        ResetPrefsJob resetPrefsJob = new ResetPrefsJob(this.store, completion);
        resetPrefsJob.prefs = value;
        return resetPrefsJob;
    }

    @Override
    public final Object h(Object value, Object completion) {
        P1.b_2 preferences = (P1.b_2) value;
        ResetPrefsJob resetPrefsJob = (ResetPrefsJob) q((Y3.d_2) completion, preferences);
        U3.y_2 unit = U3.y_2.a;
        resetPrefsJob.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        U3.a_2.e(result);
        P1.b_2 preferences = (P1.b_2) this.prefs;
        ServiceFactory serviceFactory = this.store;
        // The key fields are named unlike their contents: availableIds holds the port, helper the
        // token, and sessions the fingerprint, as SaveBridgePrefs writes them.
        preferences.d((P1.d_2) serviceFactory.hostKey);
        preferences.d((P1.d_2) serviceFactory.availableIds);
        preferences.d((P1.d_2) serviceFactory.helper);
        preferences.d((P1.d_2) serviceFactory.sessions);
        return U3.y_2.a;
    }
}
