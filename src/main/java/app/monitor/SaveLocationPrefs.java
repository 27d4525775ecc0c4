package app.monitor;

import app.core.ServiceFactory;

/**
 * Stores the chosen location's id under the config key and its name under the cache key. The
 * bridge keys are left unchanged.
 */
public final class SaveLocationPrefs extends a4.i_2 implements h4.e_2 {
    public Object prefs;
    public final ServiceFactory store;
    public final LocationChoice locationChoice;

    public SaveLocationPrefs(ServiceFactory serviceFactory, LocationChoice locationChoice, Y3.d_2 completion) {
        super(2, completion);
        this.store = serviceFactory;
        this.locationChoice = locationChoice;
    }

    @Override
    public final Y3.d_2 q(Y3.d_2 completion, Object value) {
        SaveLocationPrefs saveLocationPrefs = new SaveLocationPrefs(this.store, this.locationChoice, completion);
        saveLocationPrefs.prefs = value;
        return saveLocationPrefs;
    }

    @Override
    public final Object h(Object value, Object completion) {
        P1.b_2 preferences = (P1.b_2) value;
        SaveLocationPrefs saveLocationPrefs = (SaveLocationPrefs) q((Y3.d_2) completion, preferences);
        U3.y_2 unit = U3.y_2.a;
        saveLocationPrefs.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        U3.a_2.e(result);
        P1.b_2 preferences = (P1.b_2) this.prefs;
        ServiceFactory serviceFactory = this.store;
        P1.d_2 idKey = (P1.d_2) serviceFactory.config;
        LocationChoice locationChoice = this.locationChoice;
        // Id and name are always written together, so a later read never pairs one location's id
        // with another's name.
        preferences.e(idKey, locationChoice.id);
        preferences.e((P1.d_2) serviceFactory.cache, locationChoice.name);
        return U3.y_2.a;
    }
}
