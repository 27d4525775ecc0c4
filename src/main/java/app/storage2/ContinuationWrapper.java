/*
 * Continuation frame for a suspending call on its owner. invokeSuspend stores the resume value,
 * sets the top bit of flags and calls owner.s again with this frame.
 */
package app.storage2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public final A1.i_2 owner;
    public Object result;
    public int flags;

    public ContinuationWrapper(A1.i_2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.s(null, this);
    }
}
