/*
 * Suspend block that deletes the four bridge keys from the MutablePreferences it receives and
 * leaves location keys and any other entries in place. The key objects come from the
 * ServiceFactory passed in. create carries that reference into each fresh instance, which invoke
 * runs at once.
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

public final class ResetPrefsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final ServiceFactory store;

    public ResetPrefsJob(ServiceFactory serviceFactory, Continuation completion) {
        super(2, completion);
        this.store = serviceFactory;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The store reference is carried over so the new instance removes the same keys.
        ResetPrefsJob resetPrefsJob = new ResetPrefsJob(this.store, completion);
        resetPrefsJob.prefs = value;
        return resetPrefsJob;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        MutablePreferences preferences = (MutablePreferences) value;
        ResetPrefsJob resetPrefsJob = (ResetPrefsJob) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        resetPrefsJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Removing a key that is not present leaves the preferences unchanged, so this also runs
        // when no bridge was ever saved.
        MutablePreferences preferences = (MutablePreferences) this.prefs;
        ServiceFactory serviceFactory = this.store;
        // The key fields are named by position: fourth holds the host, fifth the port, sixth the
        // token, and seventh the fingerprint, as SaveBridgePrefs writes them.
        preferences.remove((Preferences.Key) serviceFactory.getFourth());
        preferences.remove((Preferences.Key) serviceFactory.getFifth());
        preferences.remove((Preferences.Key) serviceFactory.getSixth());
        preferences.remove((Preferences.Key) serviceFactory.getSeventh());
        return Unit.INSTANCE;
    }
}
