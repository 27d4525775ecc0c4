/*
 * Suspension state for StaffResolver.resolveProfile. Resuming stores the result, sets the top bit
 * of label, and re-enters resolveProfile with a null first argument and this object.
 */
package app.staff;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StaffResolver owner;

    public ResolveContinuation(StaffResolver staffResolver, Continuation completion) {
        super(completion);
        this.owner = staffResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveProfile(null, this);
    }
}
