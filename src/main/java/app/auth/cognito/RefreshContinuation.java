/*
 * Holds the state of a suspended Identity.refresh call across suspensions, including the Mutex it
 * works under.
 */
package app.auth.cognito;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public Mutex mutex;
    public int label;
    public final Identity this$0;
    public Object res;

    public RefreshContinuation(Identity identity, Continuation continuation) {
        super(continuation);
        this.this$0 = identity;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.res = object;
        // The resumed value goes into res, and the sign bit is set on label before refresh is
        // re-entered with only this object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.refresh(this);
    }
}
