package app.monitor;

import app.core.ServiceFactory;

/**
 * Writes a BridgeConfig's host, port, token and fingerprint under the ServiceFactory keys that
 * ResetPrefsJob later removes.
 */
public final class SaveBridgePrefs extends a4.i_2 implements h4.e_2 {
    public Object prefs;
    public final ServiceFactory store;
    public final BridgeConfig bridgeConfig;

    public SaveBridgePrefs(ServiceFactory serviceFactory, BridgeConfig bridgeConfig, Y3.d_2 completion) {
        super(2, completion);
        this.store = serviceFactory;
        this.bridgeConfig = bridgeConfig;
    }

    @Override
    public final Y3.d_2 q(Y3.d_2 completion, Object value) {
        SaveBridgePrefs saveBridgePrefs = new SaveBridgePrefs(this.store, this.bridgeConfig, completion);
        saveBridgePrefs.prefs = value;
        return saveBridgePrefs;
    }

    @Override
    public final Object h(Object value, Object completion) {
        P1.b_2 preferences = (P1.b_2) value;
        SaveBridgePrefs saveBridgePrefs = (SaveBridgePrefs) q((Y3.d_2) completion, preferences);
        U3.y_2 unit = U3.y_2.a;
        saveBridgePrefs.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        U3.a_2.e(result);
        P1.b_2 preferences = (P1.b_2) this.prefs;
        ServiceFactory serviceFactory = this.store;
        P1.d_2 hostKey = (P1.d_2) serviceFactory.hostKey;
        BridgeConfig bridgeConfig = this.bridgeConfig;
        preferences.e(hostKey, bridgeConfig.host);
        // The port is stored as an Integer, so whatever reads availableIds must expect an int
        // value.
        preferences.e((P1.d_2) serviceFactory.availableIds, new Integer(bridgeConfig.port));
        preferences.e((P1.d_2) serviceFactory.helper, bridgeConfig.token);
        P1.d_2 fingerprintKey = (P1.d_2) serviceFactory.sessions;
        String fingerprint = bridgeConfig.fingerprint;
        // A null fingerprint removes the stored key, so a previous bridge's fingerprint does not
        // stay behind next to the new host and token.
        if (fingerprint != null) {
            preferences.e(fingerprintKey, fingerprint);
        } else {
            preferences.d(fingerprintKey);
        }
        return U3.y_2.a;
    }
}
