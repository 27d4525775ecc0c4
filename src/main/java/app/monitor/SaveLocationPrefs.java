/*
 * Suspend block run against a MutablePreferences to record a location choice. invoke binds the
 * preferences to a fresh instance through create, which carries over the store and the choice, and
 * runs invokeSuspend at once. The body does not suspend, so invoke returns Unit itself.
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

/**
 * Stores the chosen location's id under the second key and its name under the third key. The
 * bridge keys are left unchanged.
 */
public final class SaveLocationPrefs extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final ServiceFactory store;
    public final LocationChoice locationChoice;

    public SaveLocationPrefs(ServiceFactory serviceFactory, LocationChoice locationChoice, Continuation completion) {
        super(2, completion);
        this.store = serviceFactory;
        this.locationChoice = locationChoice;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveLocationPrefs saveLocationPrefs = new SaveLocationPrefs(this.store, this.locationChoice, completion);
        saveLocationPrefs.prefs = value;
        return saveLocationPrefs;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast throws ClassCastException if invoke receives anything other than
        // MutablePreferences.
        MutablePreferences preferences = (MutablePreferences) value;
        SaveLocationPrefs saveLocationPrefs = (SaveLocationPrefs) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        saveLocationPrefs.invokeSuspend(unit);
        // The value invokeSuspend returns is dropped and Unit is returned instead, which is the
        // same object.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.prefs;
        ServiceFactory serviceFactory = this.store;
        // The id and the name come from the same LocationChoice, so this block always writes them
        // as a matching pair.
        Preferences.Key idKey = (Preferences.Key) serviceFactory.getSecond();
        LocationChoice locationChoice = this.locationChoice;
        preferences.set(idKey, locationChoice.id);
        preferences.set((Preferences.Key) serviceFactory.getThird(), locationChoice.name);
        return Unit.INSTANCE;
    }
}
