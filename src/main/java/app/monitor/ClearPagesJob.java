/*
 * Suspend block that wipes the MutablePreferences it receives. invoke binds the preferences to a
 * fresh instance through create and runs invokeSuspend at once. That body never suspends, so
 * invoke can return Unit itself.
 */
package app.monitor;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearPagesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;

    public ClearPagesJob(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ClearPagesJob clearPagesJob = new ClearPagesJob(2, completion);
        clearPagesJob.prefs = value;
        return clearPagesJob;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        MutablePreferences preferences = (MutablePreferences) value;
        ClearPagesJob clearPagesJob = (ClearPagesJob) create(preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        clearPagesJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.prefs;
        // clear removes every entry, including the bridge and location keys that the other jobs
        // write.
        preferences.clear();
        return Unit.INSTANCE;
    }
}
