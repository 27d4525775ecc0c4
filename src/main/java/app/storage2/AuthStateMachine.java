/*
 * Continuation frame for OrderClient.requestWithRetry. Its L$ and I$0 fields hold that method's
 * locals across suspension. invokeSuspend re-enters the method with null arguments plus this
 * frame, so it resumes from the saved state.
 */
package app.storage2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class AuthStateMachine extends ContinuationImpl {
    public OrderClient L$0;
    public String L$1;
    public String L$2;
    public Function0 L$3;
    public int I$0;
    public final OrderClient owner;
    public Object result;
    public int flags;

    public AuthStateMachine(OrderClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the coroutine convention for marking a frame as being
        // resumed.
        this.flags |= Integer.MIN_VALUE;
        return OrderClient.requestWithRetry(this.owner, null, null, null, this);
    }
}
