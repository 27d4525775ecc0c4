package brand.routing;

import telemetry.EventBatch;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for [EventBatch.resolveRegion]; keeps the resume state. */
public final class ResumableCall extends ContinuationImpl {
    public final EventBatch owner;
    public Object result;
    public int state;
    public EventBatch first;
    public EventBatch second;

    public ResumableCall(EventBatch owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object dummy) {
        this.result = dummy;
        // Sets the sign bit and keeps the lower bits of state, then re-enters resolveRegion with
        // this object.
        this.state |= Integer.MIN_VALUE;

        return owner.resolveRegion(this);
    }
}
