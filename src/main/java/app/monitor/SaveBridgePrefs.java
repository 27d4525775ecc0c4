/*
 * Suspend block that writes a BridgeConfig into the MutablePreferences it receives, using the four
 * bridge keys supplied by the ServiceFactory. Host, port and token are set on every run. The
 * fingerprint key is set or removed depending on whether the config has a fingerprint.
 * ResetPrefsJob removes these same four keys, so the two must stay in step.
 */
package app.monitor;

import app.core.ServiceFactory;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveBridgePrefs extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final ServiceFactory store;
    public final BridgeConfig bridgeConfig;

    public SaveBridgePrefs(ServiceFactory serviceFactory, BridgeConfig bridgeConfig, Continuation completion) {
        super(2, completion);
        this.store = serviceFactory;
        this.bridgeConfig = bridgeConfig;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create copies the store and config into the new instance, so each run writes the same
        // values.
        SaveBridgePrefs saveBridgePrefs = new SaveBridgePrefs(this.store, this.bridgeConfig, completion);
        saveBridgePrefs.prefs = value;
        return saveBridgePrefs;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        MutablePreferences preferences = (MutablePreferences) value;
        SaveBridgePrefs saveBridgePrefs = (SaveBridgePrefs) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        saveBridgePrefs.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.prefs;
        ServiceFactory serviceFactory = this.store;
        Preferences.Key hostKey = (Preferences.Key) serviceFactory.getFourth();
        BridgeConfig bridgeConfig = this.bridgeConfig;
        preferences.set(hostKey, bridgeConfig.host);
        // The port is stored as an Integer, so whatever reads fifth must expect an int
        // value.
        preferences.set((Preferences.Key) serviceFactory.getFifth(), new Integer(bridgeConfig.port));
        // The token is written as given, with no blank check in this block.
        preferences.set((Preferences.Key) serviceFactory.getSixth(), bridgeConfig.token);
        Preferences.Key fingerprintKey = (Preferences.Key) serviceFactory.getSeventh();
        String fingerprint = bridgeConfig.fingerprint;
        // A null fingerprint deletes the key rather than leaving the value from an earlier
        // pairing, so a later read sees no fingerprint.
        if (fingerprint != null) {
            preferences.set(fingerprintKey, fingerprint);
        } else {
            preferences.remove(fingerprintKey);
        }
        return Unit.INSTANCE;
    }
}
